/*
 * Shows the list of purchasable plans and passes the chosen one to a detail screen. onCreate picks
 * a TV or phone layout, then fills the RecyclerView from the plan list cached in Database. It
 * fetches the list through ZoogRestApi, and caches the result, only when that cache is null.
 * PlanAdapter copies the list, drops the free plan unless the user is on it, and sorts it longest
 * first. Each paid row starts PlanDetailActivity through someActivityResultLauncher, and when that
 * screen returns RESULT_OK this activity finishes too.
 */
package com.jalvonia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.activity.tv.MainActivityTV2;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.Plan;
import com.jalvonia.android.util.PurchasesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PlanListActivity extends BaseVpnActivity {

    public static String TAG = "com.jalvonia.android.activity.PlanListActivity";

    private RecyclerView mRecyclerView;
    /**
     * Stays null until plans are available; it is set either straight from the cache or inside the
     * network callback.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private View mProgressView;
    private View mUpgradeFormView;
    /**
     * Read once in onCreate; PlanAdapter's constructor and onBindViewHolder read its plan key and
     * error code, so it must be set before any adapter is built.
     */
    private Authentication mAuthentication;

    private Database database = Database.getInstance();

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * androidx requires; any result other than RESULT_OK, such as backing out of the detail
     * screen, leaves this list open.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Timber.d("onActivityResult: resultCode=%d", result.getResultCode());

                    if (result.getResultCode() == RESULT_OK) {
                        finish();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PurchasesRepository.Companion.getInstance(this).connect();

        setContentView(R.layout.activity_plan_list);

        // getTvScreen() comes from BaseVpnActivity; the TV branch wires the round back-to-menu
        // button and the phone branch sets up the toolbar.
        if (getTvScreen()) {
            bindTvLayout();
        } else {
            bindPhoneLayout();
        }

        mAuthentication = database.getAuthentication();

        // A user on the free plan sees the upgrade title; any other plan key gives the pricing
        // title.
        if (mAuthentication.getPlanKey().equals("free-plan")) {
            setTitle(R.string.title_activity_upgrade);
        } else {
            setTitle(R.string.title_activity_pricing);
        }

        mRecyclerView = findViewById(R.id.plan_list_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mProgressView = findViewById(R.id.upgrade_progress);
        mUpgradeFormView = findViewById(R.id.upgrade_form);

        // Only null triggers a fetch; an empty list counts as cached and shows no rows without
        // going to the network.
        List<Plan> plans = database.getPlanList();
        if (plans == null) {
            // The form stays hidden behind the spinner until a callback runs; every branch of both
            // callbacks calls showProgress(false).
            showProgress(true);
            ZoogRestApi.Companion.getInstance().listPlans().enqueue(new Callback<List<Plan>>() {
                @Override
                public void onResponse(Call<List<Plan>> call, Response<List<Plan>> response) {
                    showProgress(false);
                    if (response.isSuccessful()) {
                        // Caching the list means later openings take the else branch below and
                        // skip the network.
                        database.setPlanList(response.body());

                        // specify an adapter
                        mAdapter = new PlanAdapter(response.body());
                        mRecyclerView.setAdapter(mAdapter);
                    } else if (response.code() == 401) {
                        // A 401 gets the credential message; the isFinishing checks keep a dialog
                        // from being shown on an activity that is already closing.
                        if (!isFinishing()) {
                            new AlertDialog.Builder(PlanListActivity.this)
                                    .setTitle(R.string.title_error)
                                    .setMessage(R.string.error_incorrect_credential)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    } else {
                        // Any other failed status puts its code into the message, e.g. a 503
                        // response is shown through the error_http_response format with 503 filled
                        // in.
                        if (!isFinishing()) {
                            new AlertDialog.Builder(PlanListActivity.this)
                                    .setTitle(R.string.title_error)
                                    .setMessage(String.format(getString(R.string.error_http_response), response.code()))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Plan>> call, Throwable t) {
                    // Transport failures such as no connection arrive here rather than in
                    // onResponse, so the network-connection message is used.
                    t.printStackTrace();
                    showProgress(false);
                    if (!isFinishing()) {
                        new AlertDialog.Builder(PlanListActivity.this)
                                .setTitle(R.string.title_error)
                                .setMessage(R.string.error_network_connection)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }
            });
        } else {
            mAdapter = new PlanAdapter(plans);
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    /**
     * Phone only: installs the layout's toolbar as the action bar, which makes
     * getSupportActionBar() non-null so the up arrow can be enabled.
     */
    private void bindPhoneLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * TV only: the circle behind the button follows its focus, and clicking opens MainActivityTV2
     * and finishes this screen so it does not stay on the back stack.
     */
    private void bindTvLayout() {
        ImageButton button = findViewById(R.id.plan_btn);
        ImageView img_view = findViewById(R.id.bg_view);

        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    img_view.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    img_view.setBackgroundResource(R.drawable.not_focused_circle);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlanListActivity.this, MainActivityTV2.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows the progress UI and hides the upgrade form.
     */
    private void showProgress(final boolean show) {
        // The spinner and the form always have opposite visibility.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mUpgradeFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Works on its own copy of the plan list, so filtering and sorting never change the list held
     * by Database.
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
        private List<Plan> mPlans;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView mFlagImageView;
            public TextView mPlanNameTextView;
            public TextView mPlanSavePercentTextView;
            public ImageView mNextImageView;
            public View layout_view;

            public ViewHolder(View v) {
                super(v);
                mFlagImageView = v.findViewById(R.id.plan_list_item_flag_image_view);
                mPlanNameTextView = v.findViewById(R.id.plan_list_item_plan_name_text_view);
                mPlanSavePercentTextView = v.findViewById(R.id.plan_list_item_save_percent_text_view);
                mNextImageView = v.findViewById(R.id.plan_list_item_next_image_view);
                layout_view = v.findViewById(R.id.plan_list_item_layout);

                // On TV, where rows are reached by focus, a row's background is highlighted while
                // it has focus; resource 0 clears it again.
                if (getTvScreen()) {
                    layout_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                layout_view.setBackgroundResource(R.drawable.focused_menu_cell);
                            } else {
                                layout_view.setBackgroundResource(0);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Copies the list, then sorts it by getLength() descending, e.g. lengths 30, 365, 90
         * become 365, 90, 30; plans of equal length keep their incoming order because the sort is
         * stable.
         */
        public PlanAdapter(List<Plan> plans) {
            mPlans = new ArrayList<>(plans);
            // The free plan row is only kept for users whose current plan is the free plan.
            if (!mAuthentication.getPlanKey().equals("free-plan")) {
                // remove Free plan
                for (Iterator<Plan> iterator = mPlans.iterator(); iterator.hasNext(); ) {
                    Plan plan = iterator.next();
                    if (plan.getPlanKey().equals("free-plan")) {
                        iterator.remove();
                    }
                }
            }

            // sort by biggest length
        	Collections.sort(mPlans, Collections.reverseOrder((o1, o2) -> Integer.compare(o1.getLength(), o2.getLength())));

        }

        @Override
        public PlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.plan_list_item, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The plan key is read fresh from Database on each bind, while the error code comes
            // from mAuthentication captured in onCreate; the check mark appears only when that
            // error code is not 3 and the row's key matches.
            String planKey = database.getAuthentication().getPlanKey();
            if ((mAuthentication.getErrorCode() != 3) && mPlans.get(position).getPlanKey().equals(planKey)) {
                holder.mFlagImageView.setImageResource(R.drawable.ic_check_green_24dp);
            } else {
                // Cleared explicitly because the holder may be recycled from a row that showed the
                // check mark.
                holder.mFlagImageView.setImageDrawable(null);
            }
            // A free plan row gets a " (limited)" suffix, no arrow, no savings text and a null
            // click listener, so a recycled holder cannot keep a paid row's listener.
            if (mPlans.get(position).getPlanKey().equals("free-plan")) {
                holder.mPlanNameTextView.setText(mPlans.get(position).getPlanName()
                        + " (limited)");
                holder.mNextImageView.setVisibility(View.GONE);
                holder.mPlanSavePercentTextView.setVisibility(View.GONE);
                holder.layout_view.setOnClickListener(null);
            } else {
                holder.mPlanNameTextView.setText(mPlans.get(position).getPlanName());
                holder.mNextImageView.setVisibility(View.VISIBLE);
                // With no discount the name is centred and the savings text is INVISIBLE rather
                // than GONE, so it keeps its space in the layout.
                if (mPlans.get(position).getDiscount() == 0) {
                    // Center plan name
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mPlanNameTextView.getLayoutParams();
                    // -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    holder.mPlanSavePercentTextView.setVisibility(View.INVISIBLE);
                    holder.mPlanNameTextView.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mPlanNameTextView.getLayoutParams();
                    // The rule is removed because a recycled holder may still carry the centring
                    // added for a zero-discount row.
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.mPlanNameTextView.setLayoutParams(params);
                    holder.mPlanSavePercentTextView.setVisibility(View.VISIBLE);
                }
                // The savings text is set even when hidden, so the Detail_Percent extra below
                // always has a formatted percent string.
                holder.mPlanSavePercentTextView.setText(getString(R.string.save_percent, mPlans.get(position).getDiscount()));

                // The plan is looked up with getAdapterPosition() at click time, not the bound
                // position; title and percent are sent as the text now on screen, and length,
                // server count and connection count are sent as strings.
                holder.layout_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PlanListActivity.this, PlanDetailActivity.class);
                        intent.putExtra("Detail_Key", mPlans.get(holder.getAdapterPosition()).getPlanKey());
                        intent.putExtra("Detail_Title", holder.mPlanNameTextView.getText());
                        intent.putExtra("Detail_Percent", holder.mPlanSavePercentTextView.getText());
                        intent.putExtra("Detail_Price", mPlans.get(holder.getAdapterPosition()).getPrice());
                        intent.putExtra("Detail_Day", String.valueOf(mPlans.get(holder.getAdapterPosition()).getLength()));
                        intent.putExtra("Detail_Server", String.valueOf(mPlans.get(holder.getAdapterPosition()).getServerCount()));
                        intent.putExtra("Detail_Device", String.valueOf(mPlans.get(holder.getAdapterPosition()).getConnectionCount()));
                       // Going through the registered launcher is what lets a RESULT_OK from the
                       // detail screen close this list as well.
                       someActivityResultLauncher.launch(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mPlans.size();
        }
    }
}
