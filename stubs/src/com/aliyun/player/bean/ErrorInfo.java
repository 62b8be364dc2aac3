// Stands in for the Aliyun player SDK's ErrorInfo (the stand-in player reports one when a stream can't be read).
package com.aliyun.player.bean;

/**
 * This stub carries no error code or message, unlike the SDK's ErrorInfo.
 */
public class ErrorInfo {
}
