package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.enums.UserCategoryEnum;

import java.util.List;

/**
 * Contract for another user's page. Requests go to the presenter, and results come back through
 * the view callbacks.
 */
public class OtherUserContracat {

    /**
     * getDynamic takes a page number, the account whose posts are listed and a tag.
     */
    public interface IPresenter extends IBasePresenter {

        /**
         * 获取他人主页数据
         *
         * @param otherSideUsrId 他人用户id
         */
        void getOtherUserPage(String otherSideUsrId);

        /**
         * 拉取动态数据
         *
         * @param page
         * @param pageSize
         * @param queryAccount
         * @param tag
         */
        void getDynamic(int page, int pageSize, String queryAccount, String tag);

        /**
         * 动态点赞
         *
         * @param dto
         */
        void likeDynamic(ShowDynamicDto dto);

        /**
         * @param type
         * @param dynamicId
         */
        void blockDynamic(int type, String dynamicId);

        /**
         * @param blockType
         * @param account
         * @param userCategory
         */
        void blockUser(int blockType, String account, UserCategoryEnum userCategory);
    }

    /**
     * likeDynamicSuccess, setBlockUserSuccess and setBlockDynamic report the outcome of the like
     * and block requests.
     */
    public interface IView extends IBaseView {

        /**
         * 针对查看他人主页返回数据
         *
         * @param otherPageDto 主页实体
         */
        void setOtherUserDta(OthersPageDto otherPageDto);

        void showEmptyDynamicView();

        void setDynamicData(List<ShowDynamicDto> showDynamicDtos);

        void likeDynamicSuccess(ShowDynamicDto like);

        void setBlockUserSuccess(int type);

        void setBlockDynamic(int type, String dynamicId);
    }

}
