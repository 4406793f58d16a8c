package com.jalvonia.android.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.account.repository.AccountRepository
import app.auth.AuthenticationRepository
import app.dialog.FullWidthActionDialog
import app.ui.binding.ActivityMainHomeBinding
import app.ui.navigation.NavBarBinder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalvonia.android.activity.BaseVpnActivity
import com.jalvonia.android.activity.SplashActivity
import com.jalvonia.android.activity.WelcomeActivity
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.util.collectWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.jalvonia.android.util.Preferences
import com.jalvonia.android.util.download.DownloadState
import com.jalvonia.android.util.popups.Connection1Popup
import com.jalvonia.android.util.popups.Connection4Popup
import com.jalvonia.android.util.deeplink.PaywallType
import app.res.LayoutIds
import app.res.ViewIds
import com.google.android.material.R as MaterialR

class MainActivity : BaseVpnActivity() {

    private val viewModel: MainViewModel by viewModels { createViewModelFactory() }

    private lateinit var navController: NavController

    private lateinit var binding: ActivityMainHomeBinding

    /**
     * Helper dedicado à barra de navegação.
     */
    private val navigationHelper by lazy { NavBarBinder(this) }

    private fun <T> Flow<T>.observe(state: Lifecycle.State, block: suspend (T) -> Unit) {
        lifecycleScope.launch { collectWithLifecycle(this@MainActivity, state, block) }
    }

    /**
     * Inicia a observação de todos os Flows necessários.
     * Utiliza [collectWithLifecycle] para inscrição segura com Lifecycle.
     */
    private fun observeFlows() {

        // Collected while the activity is at least CREATED, unlike the welcome-screen event below,
        // which waits for STARTED.
        viewModel.deeplinkFlow.observe(Lifecycle.State.CREATED) { target ->
            when (target) {
                PaywallType.MONTH_3_DAY_TRIAL -> {
                    startActivity(
                        Intent(this, Connection1Popup::class.java)
                    )
                }

                PaywallType.MONTH_7_DAY_TRIAL -> {
                    startActivity(
                        Intent(this, Connection4Popup::class.java)
                    )
                }
            }
        }

        viewModel.downloadFlow.observe(Lifecycle.State.CREATED) { download ->
            when (download) {
                is DownloadState.Cancelled -> {
                    // The dialog action refreshes downloads and then runs startInitialization,
                    // which stops the VPN, logs out and emits the event that opens
                    // WelcomeActivity.
                    FullWidthActionDialog(
                        this
                    ) {
                        viewModel.refreshDownloads()
                        viewModel.startInitialization()
                    }.show()
                }

                is DownloadState.Pending -> {
                    viewModel.refreshDownloads()
                    // The extra name must match the key SplashActivity reads.
                    startActivity(Intent(this,SplashActivity::class.java).apply {
                        putExtra("refresh_data", true)
                    })
                }

                else -> {}
            }
        }

        // Observa eventos do ViewModel e navega para a tela de boas-vindas
        viewModel.eventFlow.observe(Lifecycle.State.STARTED) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // both are set.
            val intent = Intent(this, WelcomeActivity::class.java).apply {
                // Limpa a pilha de atividades para impedir que o usuário volte para as telas principais
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Localiza e retorna o [NavController] do [NavHostFragment] hospedado na atividade.
     * Este método centraliza a lógica de acesso ao graph de navegação.
     */
    private fun findNavHostController(): NavController {
        // The cast throws if the container holds no NavHostFragment, so this must run after
        // setContentView has created it.
        val navHostFragment = supportFragmentManager
            .findFragmentById(ViewIds.fcvMainNavView) as NavHostFragment

        return navHostFragment.navController
    }

    /**
     * Posiciona o [badge] no canto superior do lado final do ícone do item de navegação,
     * respeitando a direção LTR/RTL do item.
     */
    fun positionBadge(itemView: ViewGroup, badge: View) {
        // With no icon view there is nothing to anchor to, and the badge keeps its current
        // position.
        val icon = itemView.findViewById<View>(MaterialR.id.navigation_bar_item_icon_view) ?: return
        // Both positions are window coordinates, so their difference is the icon offset inside the
        // item. Example: item at (100, 1800) and icon at (140, 1812) give iconLeft 40 and iconTop
        // 12.
        val itemLoc = IntArray(2).also { itemView.getLocationInWindow(it) }
        val iconLoc = IntArray(2).also { icon.getLocationInWindow(it) }

        val iconLeft = (iconLoc[0] - itemLoc[0]).toFloat()
        val iconTop = (iconLoc[1] - itemLoc[1]).toFloat()

        // Example: a 24 px icon gives an inset of 8.4. In LTR, x = 40 + 24 - 8.4 = 55.6. In RTL
        // with a 16 px badge, x = 40 + 8.4 - 16 = 32.4, mirroring the overlap on the left edge.
        val inset = icon.width * 0.35f // distância que o badge invade a borda do ícone
        badge.x = if (itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            iconLeft + inset - badge.width
        } else {
            iconLeft + icon.width - inset
        }
        // Centres the badge on the icon's top edge, clamped at 0 so it stays inside the item.
        // Example: 12 - 16/2 = 4.
        badge.y = (iconTop - badge.height / 2f).coerceAtLeast(0f)
    }

    /**
     * Configura a barra de navegação: controla a visibilidade do [BottomNavigationView] conforme o
     * destino e exibe o badge de configurações conforme o estado da conta do usuário.
     */
    private fun setupNavigation() {
        navController = findNavHostController()
        val bottomNavigation = binding.bnvNavigation

        // Registra o observador de mudança de destino para gerenciar a exibição da barra de navegação
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            updateNavVisibility(bottomNavigation, controller, destination, arguments)
        }

        navigationHelper.bind(
            navigationBarView = bottomNavigation,
            navController = navController,
            startDestId = ViewIds.navigation_home
        )

        // Shown only when the account is pro and anonymous; a null authentication or account hides
        // it. This is decided once per onCreate, not on resume.
        if (shouldShowBadge()) {
            val badge = bottomNavigation.getOrCreateBadge(ViewIds.navigation_settings)
            badge.isVisible = true
            badge.number = 1
            badge.backgroundColor = ContextCompat.getColor(this, android.R.color.holo_red_dark)
            badge.badgeTextColor = badge.backgroundColor
        }

        updateAlreTiaBadge()
    }

    fun shouldShowBadge(): Boolean {
        val auth = AuthenticationRepository.getInstance().authentication
        val account = AccountRepository.getInstance().currentAccount
        return auth?.isPro() == true && account?.isAnonymous() == true
    }

    /**
     * Exibe o badge sobre o ícone do item de split tunnel apenas quando o modo
     * ativo não for [SettingsType.ALL_APPS], indicando que o split tunnel está ativo.
     */
    fun updateAlreTiaBadge() {
        val mode = Preferences().alreTiaType
        val active = mode != SettingsType.ALL_APPS
        // Returns when the bar has no split tunnel item view.
        val navItemView = binding.bnvNavigation.findViewById<ViewGroup>(ViewIds.navigation_split_tunnel) ?: return

        // Reuses a badge already in the item. A new one is inflated only when none exists and the
        // mode is active, so the layout listener is registered once per badge.
        val badgeView = navItemView.findViewById<View>(ViewIds.tvBottomNavBadge)
            ?: if (active) {
                val newBadge = layoutInflater.inflate(LayoutIds.view_bottom_nav_badge, navItemView, false)
                navItemView.addView(newBadge)

                // Reposiciona o badge sempre que o item de navegação fizer layout
                navItemView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    positionBadge(navItemView, newBadge)
                }
                newBadge
            } else null

        // When inactive and no badge exists, nothing is created.
        if (!active) { badgeView?.visibility = View.GONE; return }
        // Non-null here, because the badge was either found or just inflated for the active mode.
        badgeView!!.visibility = View.VISIBLE
        // Posiciona após o layout, quando as dimensões reais já estão disponíveis
        navItemView.post { positionBadge(navItemView, badgeView) }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()
        // The window may draw under the system bars, which is why the bottom inset is added as a
        // margin below.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> applyBottomInsets(insets) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.bnvNavigation) { _, insets -> consumeInsets(insets) }
        observeFlows()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the split tunnel mode each time the activity returns, so changes made on other
        // screens show up.
        if (::binding.isInitialized) updateAlreTiaBadge()
    }

    /**
     * Adiciona a margem inferior das barras do sistema ao layout principal,
     * apenas enquanto ele ainda não tiver margem inferior.
     */
    private fun applyBottomInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = binding.main.layoutParams as ViewGroup.MarginLayoutParams
        // Added only while the margin is zero, so repeated inset dispatches never stack it.
        // Example: a 48 px bar sets the margin to 48, and later passes skip it.
        if (mlp.bottomMargin == 0) {
            mlp.setMargins(mlp.marginStart, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin + bars.bottom)
        }
        // Returned unconsumed so child views still receive the insets.
        return insets
    }

    /**
     * Consome os WindowInsets da barra de navegação, para que ela mantenha
     * suas dimensões padrão.
     */
    private fun consumeInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        )
        val params = binding.bnvNavigation.layoutParams as ViewGroup.MarginLayoutParams
        // Consuming stops the insets from reaching the bar's children.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {

        @JvmStatic
        private fun createViewModelFactory(): ViewModelProvider.Factory = MainViewModel.getFactory()

        /**
         * Controla a visibilidade da barra de navegação inferior com base no ID do menu configurado.
         *
         * @param view Instância da [BottomNavigationView] a ser gerenciada.
         * @param controller Controlador de navegação associado.
         * @param destination Destino alvo do fragmento.
         * @param arguments Argumentos passados para o fragmento.
         */
        @JvmStatic
        fun updateNavVisibility(
            view: BottomNavigationView,
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // The bar is visible only on destinations whose id matches one of its menu items.
            if (view.menu.findItem(destination.id) != null) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
