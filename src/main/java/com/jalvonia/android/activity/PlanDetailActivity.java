/*
 * Shows one plan's details from intent extras and runs its purchase through PurchasesRepository.
 * Prices come from the store product when the repository has it loaded, and otherwise from the
 * intent price in USD. Tapping buy starts the store flow, or offers a website when the product is
 * not loaded. The activity is the repository's purchase listener only between onResume and
 * onPause. A completed purchase is posted to the REST API and, on success, SplashActivity opens,
 * while errors and cancellations hide the progress view again.
 */
package com.jalvonia.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.util.PurchasesRepository;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PlanDetailActivity extends BaseVpnActivity
        implements PurchasesRepository.PurchaseCompleteListener{

    public static final String TAG = "com.jalvonia.android.activity.PlanDetailActivity";

    private Button mBuyButton;
    private View mProgress;
    private View mTaxesLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProgress = findViewById(R.id.purchase_progress);

        TextView monthsTextView = findViewById(R.id.month_global_vpn_save_percent_text_view);
        TextView dayTextView = findViewById(R.id.number_day);
        TextView vpnTextView = findViewById(R.id.number_vpn);
        TextView deviceTextView = findViewById(R.id.number_device);

        // Get Plan info from Intent.
        String productKey = getIntent().getStringExtra("Detail_Key");
        String title = getIntent().getStringExtra("Detail_Title");
        // Only logged here; fillPrices reads the same extra again when the store product is
        // missing.
        double price = getIntent().getDoubleExtra("Detail_Price", 0);
        String percent = getIntent().getStringExtra("Detail_Percent");
        String day = getIntent().getStringExtra("Detail_Day");
        String server = getIntent().getStringExtra("Detail_Server");
        String device = getIntent().getStringExtra("Detail_Device");

        Timber.d("onCreate: key=%s, title=[%s], price=%.02f, percent=%s", productKey, title, price, percent);

        // Init Views
        setTitle(title);
        // The price helpers need productKey to have at least three dash-separated parts, with a
        // day count as the third part.
        fillPrices(productKey);
        monthsTextView.setText(percent);
        dayTextView.setText(day + " days");
        vpnTextView.setText(server + "+ VPN servers");
        deviceTextView.setText(device + " simultaneous devices");

        mTaxesLabel = findViewById(R.id.taxes_label);

        mBuyButton = findViewById(R.id.plan_detail_buy_button);
        // The key captured from the intent is the one that gets purchased.
        mBuyButton.setOnClickListener((view) -> startPurchase(productKey));
    }

    private void fillPrices(String key) {
        TextView pricePerMonthTextView = findViewById(R.id.month_global_vpn_cost_text_view);
        TextView priceFullTextView = findViewById(R.id.total_price_text_view);

        ProductDetails product = PurchasesRepository.Companion.getInstance(this).getProduct(key);

        double monthlyPrice;
        double fullPrice;
        String currency;

        if (product != null) {
            // Micros divide down to currency units, so 4_990_000 micros gives 4.99. The value is
            // read from the one-time purchase offer, so the product must carry one.
            fullPrice = product.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1_000_000.0;
            monthlyPrice = getMonthlyPrice(fullPrice, key);
            currency = product.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        } else {
            // Here the intent price is treated as the monthly figure, the reverse of the store
            // branch, and the currency is fixed to USD.
            monthlyPrice = getIntent().getDoubleExtra("Detail_Price", 0);
            fullPrice = getFullPrice(monthlyPrice, key);
            currency = "USD";
        }

        String monthlyPriceString = getFormattedPrice(monthlyPrice, currency);

        pricePerMonthTextView.setText(monthlyPriceString);

        // Equal prices mean a divisor of one month, as for any day count from 30 to 59, so the
        // total row is hidden.
        if (monthlyPrice == fullPrice) {
            priceFullTextView.setVisibility(View.GONE);
        } else {
            String fullPriceString = getFormattedPrice(fullPrice, currency);
            // The %price% and %period% placeholders in the string resource are replaced as plain
            // text before the HTML is parsed.
            String textTotal = getString(R.string.plan_total_price)
                    .replace("%price%", fullPriceString)
                    .replace("%period%", getPeriod(key));

            priceFullTextView.setText(Html.fromHtml(textTotal));
        }
    }

    /**
     * Months are days/30 in integer division. For a key whose third part is 365, that is 12, so a
     * full price of 59.88 gives 4.99 a month. A key with fewer than three parts, or a non-numeric
     * third part, throws.
     */
    private double getMonthlyPrice(double fullPrice, String key) {
        String[] splitKey = key.split("-");
        int days = Integer.parseInt(splitKey[2]);

        return fullPrice / (days / 30);
    }

    /**
     * Inverse of getMonthlyPrice, using the same whole-month count: 4.99 with a 365-day key gives
     * 59.88.
     */
    private double getFullPrice(double monthlyPrice, String key) {
        String[] splitKey = key.split("-");
        int days = Integer.parseInt(splitKey[2]);

        return monthlyPrice * (days / 30);
    }

    private String getFormattedPrice(double price, String currency) {
        String priceString;

        // Prices above 1000 are shown in thousands with a k suffix, so 1499.0 becomes "1.50k".
        // Both branches round to two decimals in the default locale, and the currency code is
        // appended after a space.
        if (price > 1000) {
            priceString = String.format(Locale.getDefault(), "%.2fk", price / 1000);
        } else {
            priceString = String.format(Locale.getDefault(), "%.2f", price);
        }

        return String.format("%s %s", priceString, currency);
    }

    /**
     * The plural form matches the whole-month count, so a 365-day key reads as 12 followed by the
     * resource's plural of month.
     */
    private String getPeriod(String key) {
        String[] splitKey = key.split("-");
        int days = Integer.parseInt(splitKey[2]);
        int months = days / 30;

        Timber.d("getPeriod: days=%d, months=%d", days, months);

        String monthsForm = getResources().getQuantityString(R.plurals.month, months);

        return String.format("%d", months) + " " + monthsForm;
    }

    @Override
    protected void onPause() {
        super.onPause();

        Timber.d("onPause:");

        // Cleared here and set again in onResume, so this activity is the listener only while it
        // is resumed.
        PurchasesRepository.Companion.getInstance(this).setPurchaseCompleteListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume:");

        PurchasesRepository.Companion.getInstance(this).setPurchaseCompleteListener(this);
    }

    private void startPurchase(String productKey) {
        ProductDetails product = PurchasesRepository.Companion.getInstance(this).getProduct(productKey);

        if (product != null) {
            // The progress view replaces the buy button until an error or cancel callback hides it
            // again.
            showProgress(true);

            PurchasesRepository.Companion.getInstance(this).purchaseProduct(product, this);
        } else {
            // With no loaded product, a dialog offers to open the upgrade website instead.
            redirectToSite();
        }
    }

    private void redirectToSite() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage(R.string.load_purchases_failed)
                .setPositiveButton(R.string.open_site, (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpn-provider.example/upgrade")));
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The taxes label is hidden together with the buy button while a purchase is in progress.
     */
    private void showProgress(boolean show) {
        mBuyButton.setVisibility(show ? View.GONE : View.VISIBLE);
        mTaxesLabel.setVisibility(show ? View.GONE : View.VISIBLE);
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void sendPurchase(String productKey, String orderId, String purchaseToken) {
        Timber.d("sendPurchase: productKey=%s, transactionId=%s",
                productKey, orderId);

        Database.getInstance();
        ZoogRestApi restApi = ZoogRestApi.Companion.getInstance();

        // Product keys are sent to the server with dashes instead of underscores.
        restApi.purchase(productKey.replace("_", "-"), orderId, purchaseToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // Only a successful response moves on to SplashActivity; an error response or a
                // network failure is just logged, and the activity stays as it is.
                if (response.isSuccessful()) {
                    Intent intent = new Intent(PlanDetailActivity.this, SplashActivity.class);
                    startActivity(intent);
                } else {
                    Timber.d("purchase/onResponse: %s", response.toString());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onPurchaseComplete(String productKey, String orderId, String purchaseToken) {
        Timber.d("onPurchaseComplete:");

        sendPurchase(productKey, orderId, purchaseToken);
    }

    @Override
    public void onPurchaseError(String errorMessage) {
        // Progress is reset before the finishing check, so the views are restored even when no
        // dialog can be shown.
        showProgress(false);

        // Do not show Dialogs after Activity finished.
        if (isFinishing()) return;

        // An empty message from the repository falls back to the generic purchase-failed string.
        if (errorMessage.isEmpty()) {
            errorMessage = getString(R.string.error_purchase_failed);
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onPurchaseCancelled() {
        showProgress(false);
        // Records the cancellation as an analytics event with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent("purchase_canceled", null);
    }
}
