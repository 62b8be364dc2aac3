// Stands in for the Aliyun player SDK's VidSts: a play source given by video id and STS keys.
package com.aliyun.player.source;

public class VidSts {
    public String vid, accessKeyId, accessKeySecret, securityToken;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
