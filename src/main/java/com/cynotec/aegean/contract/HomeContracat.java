/*
 * Pairs presenter and view interfaces for the home screen: the presenter takes requests to load
 * the discovery cards, list the users who like the current one, and like a user by ID, while the
 * view receives the loaded card and user lists through its setters.
 */
package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.ListUserDto;

import java.util.List;

public class HomeContracat {

    public interface IPresenter extends IBasePresenter {

        /**
         * 获取发现数据
         */
        void getDiscoverList();

        /**
         * 喜欢我的用户
         */
        void listLoveMe();

        /**
         * 喜欢用户（行为操作）
         *
         * @param accountIdYouLike 对方用户ID
         */
        void lovedUser(String accountIdYouLike);
    }

    public interface IView extends IBaseView {
        /**
         * 设置发现数据
         *
         * @param dtos 用户实体
         */
        void setDiscoverList(List<DiscoverCardDto> dtos);

        /**
         * 喜欢我的用户
         *
         * @param dtos
         */
        void setListLoveMe(List<ListUserDto> dtos);
    }

}
