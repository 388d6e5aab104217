/*
 * Validates and sends a new post from the publish popup. It proceeds only when
 * ApiUrls.isVipCheckByDay accepts the user's permission end day; otherwise a VIP-only toast is
 * shown. A checked radio button and text of 5 to 200 characters are required. The trimmed text and
 * the button's tag then go to PUBLISH_URL.
 */
package com.branedor.mfriends;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.branedor.utils.ApiUrls;
import com.branedor.utils.HttpHelper;

class PublishClickListener implements View.OnClickListener {
    final DabangActivity activity;
    final RadioGroup group;
    final View view;
    final EditText text;
    final PopupWindow window;

    PublishClickListener(DabangActivity activity, RadioGroup group,
            View view, EditText text, PopupWindow window) {
        this.activity = activity;
        this.group = group;
        this.view = view;
        this.text = text;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (ApiUrls.isVipCheckByDay(activity.userInfo.getUser_permission_endday())) {
            // 选择某个单选按钮后，获得单选按钮的ID
            int radioButtonId = group.getCheckedRadioButtonId();
            // 通过单选按钮ID获得单选按钮对象
            RadioButton rb = (RadioButton) view.findViewById(radioButtonId);

            // With no button checked, the id is -1 and the lookup yields null, which this check
            // rejects with the fill-in toast.
            if (text.getText().equals("")
                    || text.getText().length() < 5 || rb == null) {

                Toast.makeText(activity,
                        "请填写完整打榜信息!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Length is measured before trimming, while the sent content is trimmed; e.g. 6
                // characters including 2 spaces pass the 5-character minimum but send 4.
                if (text.getText().length() > 200) {
                    Toast.makeText(activity,
                            "请把内容控制在200字以内!", Toast.LENGTH_SHORT).show();
                    return;
                }

                RequestParams params = new RequestParams();

                params.add("d_content", String.valueOf(text.getText()).trim());
                // The checked button's tag must be a String holding the gender value; any other
                // tag type makes this cast throw.
                params.add("d_gender", (String) rb.getTag());
                HttpHelper.getHttpEngine().post(activity.getApplication(), ApiUrls.PUBLISH_URL, params,
                        new PublishResponseHandler(this));
            }
        }else {
            Toast.makeText(activity, "只有VIP才可以发布需求!",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
