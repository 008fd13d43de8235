/*
 * Shows a popup that slides in from the bottom, lists label entities in a vertical RecyclerView
 * and tells a listener the chosen label once it closes. A selection in the adapter stores the
 * string and dismisses; onDismiss then hands it to the listener, or null if the popup closed by
 * the close icon or otherwise.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.AddMedalAdapter;
import com.cynotec.service.dto.LabelResponseEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddMedalPop extends BasePopupWindow {


    private List<LabelResponseEntity> medalBeanList;
    private Context mContext;
    private DissmissLisenter dissmissLisenter;

    /**
     * No initializer here: Java would run it after super returns and wipe the view bound while the
     * base constructor built the content.
     */
    @BindView(R.id.rl_pop_medal)
    RecyclerView rlMedal;
    @BindView(R.id.iv_pop_medal_close)
    ImageView ivClose;

    public interface DissmissLisenter {
        void dissMiss(String s);
    }

    /**
     * Holds the pick until onDismiss forwards it; it is reset to null only when a listener exists.
     */
    private String mSelectString;

    public void setOnDissmissLisenter(DissmissLisenter dissmissLisenter) {
        this.dissmissLisenter = dissmissLisenter;
    }

    public AddMedalPop(Context context, List<LabelResponseEntity> dtos) {
        super(context);
        this.mContext = context;
        this.medalBeanList = dtos;
        // Relies on rlMedal and ivClose being bound by onCreateContentView before super returns.
        initAdapter();


        ivClose.setOnClickListener(view -> dismiss());
    }

    private void initAdapter() {
        rlMedal.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        AddMedalAdapter adapter = new AddMedalAdapter(this.medalBeanList);
        adapter.setOnSelectChangeLisenter(s -> {
            mSelectString = s;
            dismiss();
        });
        rlMedal.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_medal_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dissmissLisenter != null) {
            dissmissLisenter.dissMiss(mSelectString);
            mSelectString = null;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
    }

}
