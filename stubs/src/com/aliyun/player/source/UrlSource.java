// Stands in for the Aliyun player SDK's UrlSource: a play source given by URL.
package com.aliyun.player.source;

public class UrlSource {
    public String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
