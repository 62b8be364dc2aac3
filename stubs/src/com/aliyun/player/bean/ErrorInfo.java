// Stands in for the Aliyun player SDK's ErrorInfo (the stand-in player reports no errors).
package com.aliyun.player.bean;

public class ErrorInfo {
}
