/*
 * Composes and publishes an image-and-text post from the input text, up to MAX_PICS uploaded image
 * urls, one optional topic and the city from LBSLocationType. Each image is uploaded as soon as it
 * is picked. The presenter then calls setImageUrl with the url, which joins mImageList, the same
 * list the photo grid shows. Topics arrive through setLabelData after initData and feed the
 * AddMedalPop picker. showCounts runs after every change to the text or the images, so the
 * counters and the add tile stay in step with them.
 */
package com.cynotec.aegean.ui.dynamic;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.DynamicIssueContract;
import com.cynotec.aegean.popup.AddMedalPop;
import com.cynotec.aegean.presenter.DynamicIssuePresenter;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.LabelResponseEntity;
import com.cynotec.service.dto.PublishDynamicDto;
import com.cynotec.service.dto.enums.DynamicTypeEnum;
import com.cynotec.service.dto.enums.ImageType;
import com.cynotec.service.dto.enums.LabelType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 发布动态：文字（带字数）、最多9张图片（选好即上传，可删除）、一个话题，然后发布
 */
public class DynamicIssueActivity extends BaseActivity implements DynamicIssueContract.IView {
    /**
     * Used only as the word counter's limit, e.g. 37 typed characters show 37/200; nothing in this
     * class cuts the text to it.
     */
    private static final int MAX_WORDS = 200;
    /**
     * Caps the images in three places: pickImages asks for only the free slots, setImageUrl drops
     * urls beyond the cap, and showCounts hides the add tile once the cap is reached.
     */
    private static final int MAX_PICS = 9;

    @BindView(R.id.et_dynamic_issue_input)
    EditText mEtDynamicIssueInput;
    @BindView(R.id.tv_dynamic_issue_words)
    TextView mTvDynamicIssueWords;
    @BindView(R.id.tv_dynamic_issue_pics)
    TextView mTvDynamicIssuePics;
    @BindView(R.id.rl_dynamic_issue_counts)
    RelativeLayout mRlDynamicIssueCounts;
    @BindView(R.id.rlv_moment_add_photos)
    RecyclerView mRlvMomentAddPhotos;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.rl_dynamic_issue_add)
    RelativeLayout mRlDynamicIssueAdd;
    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_remove)
    ImageView mIvRemove;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;

    private DynamicIssuePresenter mPresenter;
    /**
     * Urls of the uploaded images, in the order they were added.
     */
    private final List<String> mImageList = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mImageAdapter;
    /**
     * Topics from setLabelData; null until the presenter answers, and the topic click treats null
     * like an empty list.
     */
    private List<LabelResponseEntity> mLabelList;
    /**
     * Name of the chosen topic, sent as the tags on publish; null means no topic.
     */
    private String mLabel;
    /**
     * Disabled while a publish request is out; publishDynamicFail enables it again.
     */
    private TextView mTvPublish;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dynamic_issue;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        mTvCenter.setText("发布动态");
        mTvPublish = findViewById(R.id.tv_publish);
        mTvPublish.setOnClickListener(view -> publish());
        // Starts with no topic, so the label shows the add prompt and the remove icon is hidden.
        showLabel(null);
        // Fills the counters before any typing, showing 0/200 and 0/9.
        showCounts();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DynamicIssuePresenter(this, this);
    }

    @Override
    protected void setAdapter() {
        // The adapter works on mImageList itself, so every change to that list needs a notify call
        // before it shows.
        mImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_delete, mImageList) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                GlideUtil.getInstance().loadNormalImg(url, helper.getView(R.id.iv_photo));
            }
        };
        mImageAdapter.addChildClickViewIds(R.id.iv_delete);
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removes by adapter position, then refreshes the grid and the counts; removing one of
            // nine images brings the add tile back.
            mImageList.remove(position);
            mImageAdapter.notifyDataSetChanged();
            showCounts();
        });
        // Three photos per row.
        mRlvMomentAddPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        mRlvMomentAddPhotos.setAdapter(mImageAdapter);
    }

    @Override
    protected void initData() {
        // Asks for the first page of topics; until setLabelData runs, the topic click answers with
        // the no-topics toast.
        mPresenter.getLabeData(LabelType.TOPIC, Constants.page, Constants.pageSize);
    }

    @OnTextChanged(value = R.id.et_dynamic_issue_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputChanged(Editable s) {
        showCounts();
    }

    @OnClick({R.id.rl_dynamic_issue_add, R.id.tv_add_label, R.id.iv_remove})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_dynamic_issue_add:
                pickImages();
                break;
            case R.id.tv_add_label:
                if (mLabelList == null || mLabelList.isEmpty()) {
                    Util.getToastUtils().show("暂无话题");
                    return;
                }
                AddMedalPop pop = new AddMedalPop(this, mLabelList);
                // Closing without a pick reports null, which keeps the current topic.
                pop.setOnDissmissLisenter(label -> {
                    if (label != null) {
                        showLabel(label);
                    }
                });
                pop.showPopupWindow();
                break;
            case R.id.iv_remove:
                showLabel(null);
                break;
        }
    }

    private void showLabel(String label) {
        mLabel = label;
        // For the topic "travel" the label reads "# travel"; for null it shows the add prompt.
        mTvAddLabel.setText(label == null ? "# 添加话题" : "# " + label);
        mIvRemove.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    private void showCounts() {
        // Counts the raw text, spaces included, while publish trims it; e.g. "  hi " shows 5/200.
        mTvDynamicIssueWords.setText(mEtDynamicIssueInput.getText().length() + "/" + MAX_WORDS);
        mTvDynamicIssuePics.setText(mImageList.size() + "/" + MAX_PICS);
        // The add tile shows only while a slot is free: visible at 8 images, gone at 9.
        mRlDynamicIssueAdd.setVisibility(mImageList.size() < MAX_PICS ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the picker for the free slots only, e.g. with 7 images held it allows 2 more.
     */
    private void pickImages() {
        // One upload per image; each answer adds one url through setImageUrl.
        Util.pickImages(this, MAX_PICS - mImageList.size(),
                file -> mPresenter.uploadImage(Util.imageParts(ImageType.DYNAMIC, "dynamic", file)));
    }

    /**
     * Text or at least one image is needed. The button stays disabled until the publish fails;
     * success closes the screen.
     */
    private void publish() {
        String content = mEtDynamicIssueInput.getText().toString().trim();
        // The check uses the trimmed text, so whitespace alone with no image is refused just as
        // empty text is.
        if (content.isEmpty() && mImageList.isEmpty()) {
            Util.getToastUtils().show("说点什么吧");
            return;
        }
        PublishDynamicDto dto = new PublishDynamicDto();
        dto.setContent(content);
        // Images go as one comma-separated string in the order they were added, e.g. "a,b" for two
        // urls; with no images it is an empty string.
        dto.setImages(TextUtils.join(",", mImageList));
        dto.setTags(mLabel);
        dto.setPosition(LBSLocationType.getInstance().getCity());
        dto.setDynamicType(DynamicTypeEnum.IMAGETXT);
        // Disabled before the request, so repeated taps cannot send a second post.
        mTvPublish.setEnabled(false);
        mPresenter.publishDynamic(dto);
    }

    @Override
    public void setImageUrl(String url) {
        // A url that arrives while nine are held is dropped, so the list never goes past MAX_PICS.
        if (mImageList.size() < MAX_PICS) {
            mImageList.add(url);
            mImageAdapter.notifyDataSetChanged();
            showCounts();
        }
    }

    @Override
    public void setLabelData(List<LabelResponseEntity> labels) {
        // Stored as given; null or empty is handled by the check in the topic click.
        mLabelList = labels;
    }

    @Override
    public void publishDynamicFail() {
        mTvPublish.setEnabled(true);
    }
}
