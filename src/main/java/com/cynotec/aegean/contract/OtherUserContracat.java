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
     * getDynamic takes a page number and a lastId, so callers supply both paging values.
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
         * @param userId
         * @param lastId
         */
        void getDynamic(int page, int pageSize, String userId, String lastId);

        /**
         * 动态点赞
         *
         * @param dto
         */
        void likeDynamic(ShowDynamicDto dto);

        /**
         * @param dynamicId
         * @param reason
         */
        void blockDynamic(int dynamicId, String reason);

        /**
         * @param accountIdBlock
         * @param reason
         * @param status
         */
        void blockUser(int accountIdBlock, String reason, UserCategoryEnum status);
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

        void setBlockUserSuccess(int status);

        void setBlockDynamic(int page, String dynamicId);
    }

}
