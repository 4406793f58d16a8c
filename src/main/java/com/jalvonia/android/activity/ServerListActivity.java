/*
 * Lets the user choose a VPN server from two lists, recently used servers and all other servers,
 * or clear the choice with an "auto" row. The choice is stored in the shared Database singleton,
 * and each list row reads that selection again every time it is bound. So any selection change
 * updates the auto radio button and then calls notifyDataSetChanged on both adapters. Rows for
 * disabled servers are dimmed and lead to the upgrade flow instead of selecting the server: a
 * plans screen on phones, a dialog on TV. On TV the code also manages focus highlights, since
 * navigation there is by focus rather than touch.
 */
package com.jalvonia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.presentation.tv.main.MainActivityTV;
import com.jalvonia.android.dialog.CommonDialog;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.Server;
import com.jalvonia.android.util.AmplitudeHelper;
import com.jalvonia.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ServerListActivity extends BaseVpnActivity {
    public static String TAG = ServerListActivity.class.getCanonicalName();

    private RecyclerView mRecyclerView;
    /**
     * Adapter for the full list. The click listeners of both adapters use it to refresh the list
     * after the selection changes.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RadioButton mAutoRadioButton;
    private RecyclerView mRecentRecyclerView;
    /**
     * Adapter for the recent list. Like mAdapter, it is refreshed whenever the selection changes
     * so that no stale checked radio button remains.
     */
    private RecyclerView.Adapter mRecentAdapter;
    private RecyclerView.LayoutManager mRecentLayoutManager;

    private Database database = Database.getInstance();
    /**
     * Read once in onCreate. It is used by both adapters to choose the upgrade or purchase label
     * and by showUpgradeDialog, so later changes to the stored authentication are not seen until
     * the activity is recreated.
     */
    private Authentication mAuthentication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);

        // The TV layout uses a focusable title area with a back button, while phones use a toolbar
        // with an up arrow, so only one of these setups runs.
        if (isTv) setupTVTitleBar();
        else setupMobileTitleBar();

        this.mAuthentication = database.getAuthentication();

        RelativeLayout autoGroup = findViewById(R.id.server_list_auto_group);
        if (isTv) setupAutoFocusedState(autoGroup);

        // This listener refers to mRecentAdapter and mAdapter, which are assigned further down.
        // That works because a click can only arrive after onCreate has returned.
        autoGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection means "auto", and updateAutoServerUI checks the auto radio
                // button in that case.
                database.setSelectedServer(null);
                updateAutoServerUI();
                mRecentAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                // On TV, focus then moves to the title back button, so the user can leave the
                // screen straight after choosing.
                if (isTv) {
                    focusOnBack();
                }
            }
        });
        this.mAutoRadioButton = findViewById(R.id.server_list_auto_radio_button);

        // Recent servers list
        mRecentRecyclerView = findViewById(R.id.recent_servers_recycler_view);
        mRecentRecyclerView.setHasFixedSize(true);
        mRecentLayoutManager = new LinearLayoutManager(this);
        mRecentRecyclerView.setLayoutManager(mRecentLayoutManager);
        // This adapter stores the list it is given without copying it. ServerAdapter below makes
        // its own sorted copy.
        mRecentAdapter = new RecentServerAdapter(database.getRecentServers());
        mRecentRecyclerView.setAdapter(mRecentAdapter);

        mRecyclerView = findViewById(R.id.server_list_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // ServerAdapter filters out every recent server, so the two lists together show each
        // server once.
        mAdapter = new ServerAdapter(new ArrayList<>(database.getAllServers()));
        mRecyclerView.setAdapter(mAdapter);

        // Needs mAutoRadioButton to be set, which is why it runs last. It makes the initial radio
        // state match the stored selection.
        updateAutoServerUI();
    }

    private void updateAutoServerUI() {
        mAutoRadioButton.setChecked(database.getSelectedServer() == null);
    }

    /**
     * Moves focus to the TV title area. It also sets the circle highlight directly, because the
     * focus listener from setupTVTitleBar only runs when focus actually changes.
     */
    private void focusOnBack() {
        ImageView bgView = findViewById(R.id.bg_view);
        RelativeLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.requestFocus();
        bgView.setBackgroundResource(R.drawable.focused_circle);
    }

    /**
     * Gives a list row on TV a highlighted background while it has focus, and clears the
     * background (resource 0) when focus leaves. Otherwise the user could not see which row is
     * focused.
     */
    private void setupHolderFocusedState(View view) {
        RelativeLayout layout_view = view.findViewById(R.id.server_list_layout);
        layout_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    layout_view.setBackgroundResource(R.drawable.focused_menu_cell);
                } else {
                    layout_view.setBackgroundResource(0);
                }
            }
        });
    }

    /**
     * Same focus highlight as setupHolderFocusedState, but for the auto row, which is not part of
     * either RecyclerView.
     */
    private void setupAutoFocusedState(View autoGroup) {
        autoGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    autoGroup.setBackgroundResource(R.drawable.focused_menu_cell);
                } else {
                    autoGroup.setBackgroundResource(0);
                }
            }
        });
    }

    private void navigateToPlanActivity() {
        Intent intent = new Intent(this, PlansActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the TV upgrade dialog. A "free-plan" key gets the "Upgrade" title and the other plans
     * get the purchase string. The message is chosen the same way in both branches of the
     * error-code check.
     */
    private void showUpgradeDialog() {
        if (mAuthentication.getErrorCode() == 3) {
            if (mAuthentication.getPlanKey().equals("free-plan")) {
                CommonDialog commonDialog = new CommonDialog(this, "Upgrade", "Please go to #https://provider.example/upgrade# to upgrade your account", 20);
                commonDialog.show();
            } else {
                CommonDialog commonDialog = new CommonDialog(this, getString(R.string.purchase), "Please go to #https://provider.example/pricing# to upgrade your account", 20);
                commonDialog.show();
            }
        } else {
            if (mAuthentication.getPlanKey().equals("free-plan")) {
                CommonDialog commonDialog = new CommonDialog(this, "Upgrade", "Please go to #https://provider.example/upgrade# to upgrade your account", 20);
                commonDialog.show();
            } else {
                CommonDialog commonDialog = new CommonDialog(this, getString(R.string.purchase), "Please go to #https://provider.example/pricing# to upgrade your account", 20);
                commonDialog.show();
            }
        }
    }

    private void setupMobileTitleBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This must run after setSupportActionBar, because until then getSupportActionBar has no
        // toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupTVTitleBar() {
        ImageButton menuButton = findViewById(R.id.menu_button);
        RelativeLayout titleLayout = findViewById(R.id.title_layout);
        ImageView bgView = findViewById(R.id.bg_view);

        // The menu button and the title area both start the TV main screen and finish this one, so
        // this activity is not left on the back stack.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServerListActivity.this, MainActivityTV.class);
                startActivity(intent);
                finish();
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServerListActivity.this, MainActivityTV.class);
                startActivity(intent);
                finish();
            }
        });
        // Shows the circle highlight behind the back control only while the title area has focus.
        titleLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    bgView.setBackgroundResource(R.drawable.focused_circle);
                } else {
                    bgView.setBackgroundResource(0);
                }
            }
        });
    }

    /**
     * Sends a "select_server" analytics event through AmplitudeHelper, with the server address as
     * the only parameter.
     */
    private void sendServerSelect(Server selectedServer) {
        Map<String, String> params = Collections.singletonMap("server", selectedServer.getAddress());
        AmplitudeHelper amplitudeHelper = AmplitudeHelper.Companion.getInstance(getApplicationContext());
        amplitudeHelper.track("select_server", params);
    }

    /**
     * Binds the recently used servers. Its row layout, binding rules and click handling are the
     * same as in ServerAdapter, so a change to one adapter usually has to be made in the other
     * too.
     */
    public class RecentServerAdapter extends RecyclerView.Adapter<ServerListActivity.RecentServerAdapter.ViewHolder> {
        private List<Server> mServers;

        public RecentServerAdapter(List<Server> servers) {
            mServers = servers;
        }

        @Override
        public ServerListActivity.RecentServerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.server_list_item, parent, false);
            ServerListActivity.RecentServerAdapter.ViewHolder viewHolder = new ServerListActivity.RecentServerAdapter.ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ServerListActivity.RecentServerAdapter.ViewHolder holder, int position) {
            // The selection is read from the database on every bind, not cached. This is why
            // notifyDataSetChanged is enough to move the checked radio button after a click.
            Server selectedServer = database.getSelectedServer();
            holder.mFlagImageView.setImageResource(Utils.getFlagResId(ServerListActivity.this,
                    mServers.get(position).getCountryCode()));
            holder.mCountryNameTextView.setText(mServers.get(position).getName());
            // With no selected server ("auto"), no row is checked. Otherwise only the row whose id
            // equals the selected id is checked.
            if (selectedServer != null) {
                holder.mEnabledRadioButton.setChecked(mServers.get(position).getId() == selectedServer.getId());
            } else {
                holder.mEnabledRadioButton.setChecked(false);
            }

            // Holders are recycled, so both branches set the visibility and alpha of every view.
            // Otherwise a row could keep badges or dimming from the server it showed before.
            if (mServers.get(position).getEnabled()) {
                holder.mEnabledRadioButton.setVisibility(View.VISIBLE);
                holder.mUpgradeButton.setVisibility(View.GONE);

                // All three type badges are hidden first, and then each is shown again only if its
                // string is in the server's types. For example, types ["P2P", "Stealth"] show the
                // P2P text and the stealth icon and leave the streaming icon hidden.
                holder.mTypeP2PTextView.setVisibility(View.GONE);
                holder.mTypeStreamingImageView.setVisibility(View.GONE);
                holder.mTypeStealthImageView.setVisibility(View.GONE);

                if (mServers.get(position).getTypes().size() != 0) {
                    List<Object> types = mServers.get(position).getTypes();
                    if (types.contains("P2P")) {
                        holder.mTypeP2PTextView.setVisibility(View.VISIBLE);
                    }
                    if (types.contains("Streaming")) {
                        holder.mTypeStreamingImageView.setVisibility(View.VISIBLE);
                    }
                    if (types.contains("Stealth")) {
                        holder.mTypeStealthImageView.setVisibility(View.VISIBLE);
                    }
                }

                holder.mFlagImageView.setAlpha(1.0f);
                holder.mCountryNameTextView.setAlpha(1.0f);
                holder.mEnabledRadioButton.setAlpha(1.0f);
            } else {
                holder.mEnabledRadioButton.setVisibility(View.GONE);
                holder.mUpgradeButton.setVisibility(View.VISIBLE);

                holder.mTypeP2PTextView.setVisibility(View.GONE);
                holder.mTypeStreamingImageView.setVisibility(View.GONE);
                holder.mTypeStealthImageView.setVisibility(View.GONE);

                // Disabled servers are drawn at half opacity, and their radio button is replaced
                // by the upgrade button.
                holder.mFlagImageView.setAlpha(0.5f);
                holder.mCountryNameTextView.setAlpha(0.5f);
                holder.mEnabledRadioButton.setAlpha(0.5f);

                // The "free-plan" key gets the upgrade label, and any other plan key gets the
                // purchase label.
                if (mAuthentication.getPlanKey().equals("free-plan")) {
                    holder.mUpgradeButton.setText(R.string.upgrade);
                } else {
                    holder.mUpgradeButton.setText(R.string.purchase);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mServers.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView mFlagImageView;
            public TextView mCountryNameTextView;
            public RadioButton mEnabledRadioButton;
            public Button mUpgradeButton;
            public TextView mTypeP2PTextView;
            public ImageView mTypeStreamingImageView;
            public ImageView mTypeStealthImageView;

            public ViewHolder(View itemView) {
                super(itemView);

                mFlagImageView = itemView.findViewById(R.id.server_list_item_flag_image_view);
                mCountryNameTextView = itemView.findViewById(R.id.server_list_item_country_name_text_view);
                mEnabledRadioButton = itemView.findViewById(R.id.location_radio);
                mUpgradeButton = itemView.findViewById(R.id.server_list_item_upgrade_button);

                mTypeP2PTextView = itemView.findViewById(R.id.server_type_p2p);
                mTypeStreamingImageView = itemView.findViewById(R.id.server_type_streaming);
                mTypeStealthImageView = itemView.findViewById(R.id.server_type_stealth);

                // A tap on an enabled server selects it. A tap on a disabled server opens the
                // upgrade flow.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The absolute adapter position is negative (NO_POSITION) while the holder
                        // is not bound to an item, for example during a pending layout. Reading
                        // mServers with it would then throw.
                        if(getAbsoluteAdapterPosition() < 0) {
                            return;
                        }
                        if (mServers.get(getAbsoluteAdapterPosition()).getEnabled()) {
                            Server server = mServers.get(getAbsoluteAdapterPosition());
                            database.setSelectedServer(server);
                            sendServerSelect(server);

                            updateAutoServerUI();
                            // Both lists are refreshed, because the previously checked row may be
                            // in the other list.
                            mRecentAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetChanged();
                            if (isTv) {
                                focusOnBack();
                            }
                        } else {
                            // TV shows a dialog. Phones log an "upgrade_click" event tagged with
                            // "server_list" and then open the plans screen.
                            if (isTv) {
                                showUpgradeDialog();
                            } else {
                                Map<String, String> map = Collections.singletonMap("click_location", "server_list");
                                AmplitudeHelper ammplitude = AmplitudeHelper.Companion.getInstance(getApplicationContext());
                                ammplitude.track("upgrade_click", map);
                                navigateToPlanActivity();
                            }
                        }
                    }
                });

                // Focus highlights are only set up on TV, because phones do not navigate by focus.
                if (isTv) {
                    setupHolderFocusedState(itemView);
                }
            }
        }
    }

    /**
     * Binds every server that is not in the recent list, with enabled servers first. Binding and
     * click handling are the same as in RecentServerAdapter.
     */
    public class ServerAdapter extends RecyclerView.Adapter<ServerListActivity.ServerAdapter.ViewHolder> {
        private List<Server> mServers;

        public ServerAdapter(List<Server> servers) {

            // The sort and the removals below happen on this copy, so the list passed in keeps its
            // order and its items.
            mServers = new ArrayList<>(servers);
            Collections.sort(mServers, new Comparator<Server>() {
                @Override
                public int compare(Server o1, Server o2) {
                    // Two servers with the same enabled state are ordered by name. Otherwise the
                    // enabled one comes first. For example, enabled "Zurich", disabled "Amsterdam"
                    // and enabled "Berlin" sort to Berlin, Zurich, Amsterdam.
                    if ((o1.getEnabled() && o2.getEnabled()) || (!o1.getEnabled() && !o2.getEnabled())) {
                        return o1.getName().compareTo(o2.getName());
                    }
                    return o1.getEnabled() ? -1 : 1;
                }
            });

            // List.remove(Object) matches with Server.equals and drops only the first match, so a
            // server counts as recent only if equals treats it as the same object.
            for (Server recentServer : database.getRecentServers()) {
                mServers.remove(recentServer);
            }
        }

        @Override
        public ServerListActivity.ServerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.server_list_item, parent, false);
            ServerListActivity.ServerAdapter.ViewHolder viewHolder = new ServerListActivity.ServerAdapter.ViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Uses the same rules as RecentServerAdapter.onBindViewHolder. The selected server is
         * re-read on every bind, and every view's visibility and alpha is reset, because holders
         * are reused.
         */
        @Override
        public void onBindViewHolder(ServerListActivity.ServerAdapter.ViewHolder holder, int position) {
            Server selectedServer = database.getSelectedServer();
            holder.mFlagImageView.setImageResource(Utils.getFlagResId(ServerListActivity.this,
                    mServers.get(position).getCountryCode()));
            holder.mCountryNameTextView.setText(mServers.get(position).getName());
            if (selectedServer != null) {
                holder.mEnabledRadioButton.setChecked(mServers.get(position).getId() == selectedServer.getId());
            } else {
                holder.mEnabledRadioButton.setChecked(false);
            }

            if (mServers.get(position).getEnabled()) {
                holder.mEnabledRadioButton.setVisibility(View.VISIBLE);
                holder.mUpgradeButton.setVisibility(View.GONE);

                holder.mTypeP2PTextView.setVisibility(View.GONE);
                holder.mTypeStreamingImageView.setVisibility(View.GONE);
                holder.mTypeStealthImageView.setVisibility(View.GONE);

                if (mServers.get(position).getTypes().size() != 0) {
                    List<Object> types = mServers.get(position).getTypes();
                    if (types.contains("P2P")) {
                        holder.mTypeP2PTextView.setVisibility(View.VISIBLE);
                    }
                    if (types.contains("Streaming")) {
                        holder.mTypeStreamingImageView.setVisibility(View.VISIBLE);
                    }
                    if (types.contains("Stealth")) {
                        holder.mTypeStealthImageView.setVisibility(View.VISIBLE);
                    }
                }

                holder.mFlagImageView.setAlpha(1.0f);
                holder.mCountryNameTextView.setAlpha(1.0f);
                holder.mEnabledRadioButton.setAlpha(1.0f);
            } else {

                // Disabled rows show the upgrade button instead of the radio button, hide all type
                // badges and are dimmed to half opacity.
                holder.mEnabledRadioButton.setVisibility(View.GONE);
                holder.mUpgradeButton.setVisibility(View.VISIBLE);

                holder.mTypeP2PTextView.setVisibility(View.GONE);
                holder.mTypeStreamingImageView.setVisibility(View.GONE);
                holder.mTypeStealthImageView.setVisibility(View.GONE);

                holder.mFlagImageView.setAlpha(0.5f);
                holder.mCountryNameTextView.setAlpha(0.5f);
                holder.mEnabledRadioButton.setAlpha(0.5f);
                if (mAuthentication.getPlanKey().equals("free-plan")) {
                    holder.mUpgradeButton.setText(R.string.upgrade);
                } else {
                    holder.mUpgradeButton.setText(R.string.purchase);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mServers.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView mFlagImageView;
            public TextView mCountryNameTextView;
            public RadioButton mEnabledRadioButton;
            public Button mUpgradeButton;
            public TextView mTypeP2PTextView;
            public ImageView mTypeStreamingImageView;
            public ImageView mTypeStealthImageView;

            public ViewHolder(View itemView) {
                super(itemView);

                mFlagImageView = itemView.findViewById(R.id.server_list_item_flag_image_view);
                mCountryNameTextView = itemView.findViewById(R.id.server_list_item_country_name_text_view);
                mEnabledRadioButton = itemView.findViewById(R.id.location_radio);
                mUpgradeButton = itemView.findViewById(R.id.server_list_item_upgrade_button);

                mTypeP2PTextView = itemView.findViewById(R.id.server_type_p2p);
                mTypeStreamingImageView = itemView.findViewById(R.id.server_type_streaming);
                mTypeStealthImageView = itemView.findViewById(R.id.server_type_stealth);

                // The same click rules as the recent list: enabled rows become the selection, and
                // disabled rows open the upgrade flow.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores taps that arrive while the holder has no adapter position. Such
                        // a position would be an invalid index into mServers.
                        if(getAbsoluteAdapterPosition() < 0) {
                            return;
                        }
                        // Both adapters are refreshed after selecting here, because the previously
                        // checked row may be in the recent list.
                        if (mServers.get(getAbsoluteAdapterPosition()).getEnabled()) {
                            Server server = mServers.get(getAbsoluteAdapterPosition());
                            database.setSelectedServer(server);
                            sendServerSelect(server);

                            updateAutoServerUI();
                            mRecentAdapter.notifyDataSetChanged();
                            mAdapter.notifyDataSetChanged();
                            if (isTv) {
                                focusOnBack();
                            }
                        } else {
                            // On TV the upgrade dialog opens. On phones an "upgrade_click" event
                            // is tracked before the plans screen is started.
                            if (isTv) {
                                showUpgradeDialog();
                            } else {
                                Map<String, String> map = Collections.singletonMap("click_location", "server_list");
                                AmplitudeHelper ammplitude = AmplitudeHelper.Companion.getInstance(getApplicationContext());
                                ammplitude.track("upgrade_click", map);
                                navigateToPlanActivity();
                            }
                        }
                    }
                });

                // Adds the focused-row background only on TV, where rows are reached with the
                // remote.
                if (isTv) {
                    setupHolderFocusedState(itemView);
                }
            }
        }
    }
}
