/*
 * Runs the new onboarding flow as a sequence of fragments in one container. Three preference flags
 * pick the pages in a fixed order, and the first page is shown on load. goToNextPage then steps
 * through the list by finding the index of the fragment on display. After the last page, or at
 * once when no flag is set, control passes to Navigator, and the back handler either pops a page
 * or finishes the activity.
 */
package com.elrino.artimindchatbox.classes.main.onboard.newboard

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import anim.AnimIds
import app.ui.base2.BaseActivity
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AppPreferences
import app.ui.binding.FragmentContainerBinding
import app.billing.Navigator
import app.onboard.OnBoardingNewViewModel
import app.onboard2.OnboardingAdFragment
import app.onboard2.OnboardingInterestedFragment
import app.onboard2.OnboardingIntroFragment
import app.resources2.LayoutIds
import app.resources2.ResourceIds

class OnboardingNewActivity : BaseActivity<FragmentContainerBinding>() {
    /**
     * The order is intro, ad, interested. Pages are looked up by instance, so only the fragments
     * created here are found.
     */
    private var fragments = mutableListOf<Fragment>()
    val viewModel: OnBoardingNewViewModel by viewModels()

    private fun initFragments() {
        val preferences = AppPreferences.getInstance()
        if (preferences.getFirstOnboardScr()) {
            fragments.add(OnboardingIntroFragment())
        }
        if (preferences.getSecondOnboardScr()) {
            fragments.add(OnboardingAdFragment())
        }
        if (preferences.getLastOnboardScr()) {
            fragments.add(OnboardingInterestedFragment.createFragment())
        }
    }

    private fun isLastFragment(): Boolean {
        val fm = supportFragmentManager
        val currentFragment = fm.findFragmentById(ResourceIds.COMMON_FRAGMENT_CONTAINER)
        // indexOf gives -1 for null or an unknown fragment, and -1 equals size - 1 only when the
        // list is empty. With three pages the last one is index 2.
        return fragments.indexOf(currentFragment) == fragments.size - 1
    }

    private fun openHomeScreen() {
        // Passes on this activity's extras, or an empty bundle when there are none.
        val intent = intent.extras ?: bundleOf()
        Navigator.getInstance().openOnboarding(this, intent, false, false)
    }

    private fun showFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val tr = fm.beginTransaction()
        tr.setCustomAnimations(
            AnimIds.enter, AnimIds.exit, AnimIds.pop_enter, AnimIds.pop_exit
        )
        tr.setReorderingAllowed(true)
        // Every page goes on the back stack, the first one included, so a single entry means the
        // first page is showing.
        tr.addToBackStack(null)
        tr.replace(
            ResourceIds.COMMON_FRAGMENT_CONTAINER, fragment, fragment.javaClass.canonicalName
        )
        tr.commit()
    }

    private fun prepareLayout() {

    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // More than one entry means there is an earlier page to return to. On the first
                // page, back closes the activity instead of popping to an empty container.
                if (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
    }

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_ONBOARDING_NEW

    override fun onSetupViews() {
        super.onSetupViews()
        registerBackHandler()
    }

    fun goToNextPage() {
        if (isLastFragment()) {
            openHomeScreen()
        } else {
            val fm = supportFragmentManager
            val currentFragment = fm.findFragmentById(ResourceIds.COMMON_FRAGMENT_CONTAINER)
                ?: return
            val currentIdx = fragments.indexOf(currentFragment)
            // With all three flags set and the intro showing, currentIdx is 0, so the ad page at
            // index 1 is shown next.
            showFragment(fragments[currentIdx + 1])
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        initFragments()
        prepareLayout()
        viewModel.initDataFeature(binding.root.context)
        // With every onboarding preference flag off there is no page to show, so go straight on
        // to the home screen.
        if (fragments.isEmpty()) {
            openHomeScreen()
        } else {
            showFragment(fragments.first())
        }
        applyInsetsListener()
    }
}
