// Stands in for AndroidAutoSize's CancelAdapt: a marker interface an activity implements to keep
// its own screen density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
