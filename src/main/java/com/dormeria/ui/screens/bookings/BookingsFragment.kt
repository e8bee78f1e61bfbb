/*
 * Shows booked rides in a ViewPager2 with Active and Finished tabs, plus a third Failed payments
 * tab added on demand. The view model's actionShowFailedPayments adds that page, and when the
 * fragment was created with navigateToFailedPayment set, it also jumps straight to it. When the
 * failed-payment page posts a result under FAILED_PAYMENT_FINISHED_REQUEST_KEY, the page is
 * removed and the pager scrolls back to the first tab. bindViews must run before bindViewModel,
 * because the view-model callback uses the lateinit adapter.
 */
package com.dormeria.ui.screens.bookings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dormeria.R
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.bookings.list.BookingListFragment
import com.dormeria.ui.screens.bookings.list.failedpayment.createFailedPaymentFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate

class BookingsFragment : IokiFragment(), BackPressSupport {
    /**
     * Obtained through ViewModelProvider, so the instance is kept across configuration changes of
     * this fragment.
     */
    private val viewModel: BookingsViewModel by lazy {
        ViewModelProvider(this, BookingsViewModelFactory()).get(BookingsViewModel::class.java)
    }

    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter
    private var navigateToFailedPayment: Boolean by FragmentArgumentDelegate()

    override val layoutId = R.layout.fragment_booked_rides

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdge(requireActivity().window).fit(requireView().findViewById(R.id.appBarLayout)) { Edge.Top }.build()

        bindViews()
        bindViewModel(viewModel)
    }

    override fun getToolbar(): Toolbar =
        requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar).apply {
            title = getString(R.string.booked_rides_title)
        }

    /**
     * Finishes the whole bookings workflow instead of popping a single screen, and always reports
     * the press as handled.
     */
    override fun onBackPressed(): Boolean {
        navigator.finishWorkflow()
        return true
    }

    private fun bindViews() {
        sectionsPagerAdapter = SectionsPagerAdapter(this)

        // The pager's pages live in this fragment's child fragment manager, so the failed-payment
        // page's result arrives there.
        childFragmentManager.setFragmentResultListener(FAILED_PAYMENT_FINISHED_REQUEST_KEY, this) { _, _ ->
            sectionsPagerAdapter.removeFailedPayments()
            requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, true)
        }

        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = sectionsPagerAdapter
        }
        // Tab titles must follow the same position order as createFragment; position 2 only exists
        // after addFailedPayments has raised the count to 3.
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout), viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.booked_rides_active)
                1 -> tab.setText(R.string.booked_rides_finished)
                2 -> tab.setText(R.string.booked_rides_failed_payments)
                else -> throw IllegalStateException("Invalid position requested: $position")
            }
        }.attach()
    }

    private fun bindViewModel(viewModel: BookingsViewModel) {
        bind(viewModel.actionShowFailedPayments) {
            // addFailedPayments runs first on every emission, so the third page is added even when
            // the flag is false. It returns false if the page is already there, so a repeated
            // emission does not jump again.
            if (sectionsPagerAdapter.addFailedPayments() && navigateToFailedPayment) {
                requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(
                    2,
                    false,
                )
            }
        }
    }

    /**
     * Holds a page count of 2 or 3, and page 2 exists only when the count is 3.
     */
    class SectionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private var itemCount = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BookingListFragment.newInstance(ApiRideFilterType.ACTIVE)
                1 -> BookingListFragment.newInstance(ApiRideFilterType.PAST)
                2 -> createFailedPaymentFragment(FAILED_PAYMENT_FINISHED_REQUEST_KEY)
                else -> throw IllegalStateException("No Fragment defined for ViewPager position $position")
            }
        }
        override fun getItemCount(): Int = itemCount

        /**
         * For example, a count of 2 becomes 3 and insertion at 2 is notified, returning true; a
         * second call returns false and notifies nothing.
         */
        fun addFailedPayments(): Boolean {
            if (itemCount == 3) return false
            itemCount = 3
            notifyItemInserted(2)
            return true
        }
        /**
         * Resets to two pages and notifies removal of position 2.
         */
        fun removeFailedPayments() {
            itemCount = 2
            notifyItemRemoved(2)
        }
    }

    companion object {

        /**
         * Sets the flag on a new instance before it is attached, so bindViewModel reads it once
         * the view model emits.
         */
        fun newInstance(navigateToFailedPayments: Boolean) = BookingsFragment().also {
            it.navigateToFailedPayment = navigateToFailedPayments
        }
    }
}
