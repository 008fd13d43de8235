// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.attachment.ImageAttachment: a picture
// given by its local path.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment implements MsgAttachment {
    private final String path;

    public ImageAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
