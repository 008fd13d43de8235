package com.cynotec.aegean.ui.my;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.service.dto.ListUserDto;

import java.util.List;

/**
 * @Description: 喜欢我
 */
public class LikeMeActivity extends UserListActivity {

    @Override
    protected String getTitleText() {
        return "喜欢我";
    }

    @Override
    protected void getData(int page, int pageSize) {
        load(RetrofitHandler.getInstance().getAPIService().listLoveMe(pageQuery(page, pageSize)));
    }

    /**
     * Once the first page is seen it is stored under LISTLOVEME, cut to the three entries that
     * HomeFragment asks for, so the discover tab hides its "liked me" entry until someone new shows up.
     */
    @Override
    protected void setList(List<ListUserDto> list) {
        if (page == Constants.page && list != null && !list.isEmpty()) {
            SPUtils.getInstance("dating").put(SpKey.LISTLOVEME, GsonUtils.toJson(list.subList(0, Math.min(3, list.size()))));
        }
        super.setList(list);
    }
}
