// Stand-in for NetEase IM UI kit com.netease.nim.uikit.api.model.session.SessionCustomization: what a
// chat screen may be given on top of the defaults (background, extra actions).
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public String backgroundUri;
    public int backgroundColor;
    public ArrayList<BaseAction> actions;
}
