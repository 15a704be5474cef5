/*
 * Asks for a gift price and sends it to the server once it reaches the minimum. The sure button
 * parses the text field, shows a centered toast when the value is too low, and otherwise dismisses
 * the dialog and submits the price. Because of its type, its base class keeps its default style
 * and sizes it from the screen instead of from fixed dp values.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.anchortask.AnchorTaskApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ThresholdDialog extends BaseTaskDialog {


    @BindView(R2.id.et_gift_price)
    EditText etGiftPrice;

    @BindView(R2.id.tv_min_price_prompt)
    TextView tvMinPricePrompt;


    /**
     * The minimum accepted price; it feeds both the prompt text and the check on submit.
     */
    private int minPrice = 100;
    private int price;

    public static ThresholdDialog newInstance() {
        return new ThresholdDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_threshold;
    }

    @Override
    public void initViews() {
        // Fills the min-price placeholder in task_gift_min_price_prompt, giving a prompt that
        // mentions 100.
        tvMinPricePrompt.setText(String.format(getString(R.string.task_gift_min_price_prompt), minPrice));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only calls super, so the base class still registers the dialog on EventBus and leaves
        // its style unchanged for this type.
        super.onCreate(savedInstanceState);

    }


    @OnClick({R2.id.tv_cancel, R2.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            try {
                price = Integer.parseInt(etGiftPrice.getText().toString());
            } catch (NumberFormatException e) {
                // 无效输入按低于最低价处理
                price = 0;
            }
            // Example: "150" passes, so the dialog closes and 150 is sent. "99" or "abc" keeps the
            // dialog open and shows the minimum again in the toast.
            if (price < minPrice) {
                Toast toast = Toast.makeText(getContext(), String.format(getString(R.string.task_gift_min_price_prompt), minPrice), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            } else {
                dismiss();
                submitPrice(price);
            }
        }
    }

    // Not bound to this dialog's lifecycle: the dialog is already dismissed when the price is sent.
    private void submitPrice(int price) {
        AnchorTaskApi.ApiCreator.create().submitPrice(price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSONObject>());
    }
}
