/*
 * Binds the views of DynamicIssueActivity's layout to the activity's fields and wires their
 * listeners, then undoes both in unbind. The constructor looks up each id under a root view and
 * casts it into the matching target field. For four of those views it also keeps the view in a
 * private field along with its listener: the input box gets a TextWatcher that forwards to
 * onInputChanged, and three tappable views forward to onViewClicked. unbind may be called only
 * once after construction; it nulls the target's fields and detaches those listeners through the
 * views kept here.
 */
package com.cynotec.aegean.ui.dynamic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class DynamicIssueActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DynamicIssueActivity target;
    /**
     * Kept so unbind can remove inputTextWatcher from the same view it was added to, because the
     * activity's own field is nulled before that happens.
     */
    private View etDynamicIssueInputView;
    private TextWatcher inputTextWatcher;
    private View rlDynamicIssueAddView;
    private View tvAddLabelView;
    private View ivRemoveView;

    /**
     * Searches the whole window, since the decor view is the root of every view in the activity.
     */
    public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler method, so a failure to find
        // this id reports what required it.
        view = Utils.findRequiredView(source, R.id.et_dynamic_issue_input, "field 'mEtDynamicIssueInput' and method 'onInputChanged'");
        target.mEtDynamicIssueInput = Utils.castView(view, R.id.et_dynamic_issue_input, "field 'mEtDynamicIssueInput'", EditText.class);
        etDynamicIssueInputView = view;
        // Only afterTextChanged forwards, so the activity receives the finished Editable once per
        // edit rather than the intermediate change ranges.
        inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(inputTextWatcher);
        // These views get no listener, so unbind only needs to clear their target fields.
        target.mTvDynamicIssueWords = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_words, "field 'mTvDynamicIssueWords'", TextView.class);
        target.mTvDynamicIssuePics = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_pics, "field 'mTvDynamicIssuePics'", TextView.class);
        target.mRlDynamicIssueCounts = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_counts, "field 'mRlDynamicIssueCounts'", RelativeLayout.class);
        target.mRlvMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.rlv_moment_add_photos, "field 'mRlvMomentAddPhotos'", RecyclerView.class);
        target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_dynamic_issue_add, "field 'mRlDynamicIssueAdd' and method 'onViewClicked'");
        target.mRlDynamicIssueAdd = Utils.castView(view, R.id.rl_dynamic_issue_add, "field 'mRlDynamicIssueAdd'", RelativeLayout.class);
        rlDynamicIssueAddView = view;
        // Each of the three clickable views passes the tapped view to the same onViewClicked, so
        // the view is the only thing that distinguishes the clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
        target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
        tvAddLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_remove, "field 'mIvRemove' and method 'onViewClicked'");
        target.mIvRemove = Utils.castView(view, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
        ivRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DynamicIssueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind call fails at the check above instead
        // of dereferencing the view fields that were already nulled below.
        this.target = null;

        target.mEtDynamicIssueInput = null;
        target.mTvDynamicIssueWords = null;
        target.mTvDynamicIssuePics = null;
        target.mRlDynamicIssueCounts = null;
        target.mRlvMomentAddPhotos = null;
        target.mRvTag = null;
        target.mRlDynamicIssueAdd = null;
        target.mTvAddLabel = null;
        target.mTvCenter = null;
        target.mIvRemove = null;
        target.mLlLabel = null;

        ((TextView) etDynamicIssueInputView).removeTextChangedListener(inputTextWatcher);
        inputTextWatcher = null;
        etDynamicIssueInputView = null;
        // Removing the click listeners stops the views from holding anonymous listeners that
        // capture the activity.
        rlDynamicIssueAddView.setOnClickListener(null);
        rlDynamicIssueAddView = null;
        tvAddLabelView.setOnClickListener(null);
        tvAddLabelView = null;
        ivRemoveView.setOnClickListener(null);
        ivRemoveView = null;
    }
}
