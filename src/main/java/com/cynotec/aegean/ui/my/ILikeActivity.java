/*
 * Lists the users the current user liked, page by page, through UserListActivity with the
 * listLoved request.
 */
package com.cynotec.aegean.ui.my;

import com.cynotec.aegean.api.RetrofitHandler;

/**
 * @Description: 我喜欢
 */
public class ILikeActivity extends UserListActivity {

    @Override
    protected String getTitleText() {
        return "我喜欢";
    }

    @Override
    protected void getData(int page, int pageSize) {
        load(RetrofitHandler.getInstance().getAPIService().listLoved(pageQuery(page, pageSize)));
    }
}
