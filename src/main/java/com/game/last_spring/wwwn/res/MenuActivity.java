/*
 * Menu screen that sells the in-app product free_ad through an anjlab BillingProcessor and records
 * the result in the "Settings" preferences. Tapping premium fades in the linearAd panel, and
 * onPayAd starts the purchase. onProductPurchased, or onBillingError when the product is already
 * owned, then writes false under the Pr key. The fields bp, premium and linearAd must be non-null
 * before these handlers run.
 */
package com.game.last_spring.wwwn.res;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.game.last_spring.wwwn.R;

public class MenuActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    private static final String APP_SETTINGS = "Settings";
    /**
     * False is written under this key once free_ad is bought or found owned.
     */
    public static final String APP_SETTINGS_PR = "Pr";

    private SharedPreferences settings;
    public FrameLayout premium;
    public LinearLayout linearAd;
    public BillingProcessor bp;

    public static final String keyPay = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    /**
     * Releases the billing connection before the activity is torn down; the null check covers a bp
     * that was never assigned.
     */
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    public void showButtonMainAnimation(View view) {

        view.setClickable(false);

        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_main_animation));

        // Re-enables the view after a single 300 ms interval, so a second tap during the animation
        // is ignored.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long l) {
            }

            public void onFinish() {

                view.setClickable(true);
            }
        }.start();
    }

    /**
     * Disables premium so the panel cannot be opened twice, then fades linearAd from alpha 0 to 1
     * over 1500 ms. onCancelAd is the only method here that makes premium clickable again.
     */
    public void onPremium(View view) {
        premium.setClickable(false);
        ObjectAnimator animation = ObjectAnimator.ofFloat(linearAd, View.ALPHA, 0, 1);
        animation.setDuration(1500);
        animation.start();
        linearAd.setVisibility(View.VISIBLE);
    }

    public void onPayAd(View view) {

        showButtonMainAnimation(view);

        // Checks that the billing service is available first; if it is not, only a short error
        // toast appears and no purchase starts.
        if (BillingProcessor.isIabServiceAvailable(this)) {

            bp.purchase(this, "free_ad");
        } else {

            Toast.makeText(this, "Ошибка", Toast.LENGTH_SHORT).show();
        }
    }


    public void onCancelAd(View view) {
        showButtonMainAnimation(view);
        linearAd.setVisibility(View.GONE);
        premium.setClickable(true);
    }

    public void onProductPurchased(String productId, TransactionDetails details) {
        if (productId.equals("free_ad")) {
            settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(APP_SETTINGS_PR, false);
            linearAd.setVisibility(View.GONE);
            premium.setVisibility(View.GONE);
            editor.apply();
            Toast.makeText(this, "Покупка прошла успешно! Минимальный уровень удачи значительно вырос", Toast.LENGTH_LONG).show();
        }
    }

    public void onPurchaseHistoryRestored() {

    }

    /**
     * On any billing error, reloads owned purchases from Google Play. If free_ad is already owned,
     * it writes the same Pr false flag as a fresh purchase, so an earlier purchase still takes
     * effect.
     */
    public void onBillingError(int errorCode, Throwable error) {
        bp.loadOwnedPurchasesFromGoogle();

        if (BillingProcessor.isIabServiceAvailable(this)) {
            if (bp.isPurchased("free_ad")) {
                settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                Toast.makeText(this, "Покупка восстановлена", Toast.LENGTH_SHORT).show();
                editor.putBoolean(APP_SETTINGS_PR, false);
                editor.apply();
            } else {
                Toast.makeText(this, "Покупок нет", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Ошибка подключения", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBillingInitialized() {

    }

}
