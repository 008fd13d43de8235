/*
 * Declares the presenter calls and view callbacks for publishing. Images go up as multipart parts,
 * and labels are fetched one page at a time for a given LabelType. The view interface does not
 * extend IBaseView, so presenters of this contract cannot ask it to open another screen.
 */
package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.service.dto.LabelResponseEntity;
import com.cynotec.service.dto.PublishDynamicDto;
import com.cynotec.service.dto.enums.LabelType;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Publishing a dynamic: image upload, the topic labels to choose from, and the publish itself.
 */
public class DynamicIssueContract {

    public interface IPresenter extends IBasePresenter {

        void uploadImage(List<MultipartBody.Part> files);

        void getLabeData(LabelType labelType, int page, int pageSize);

        void publishDynamic(PublishDynamicDto publishDynamicDto);
    }

    public interface IView {

        void setImageUrl(String url);

        void setLabelData(List<LabelResponseEntity> labels);

        void publishDynamicFail();
    }

}
