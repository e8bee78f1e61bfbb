/*
 * Screen where a rider scores a finished ride per criterion, adds a comment, and then submits or
 * cancels. On attach, it creates a Play review manager and hands a review-flow Single to
 * PlayStoreReviewViewModel. View setup then wires scrolling, the ratings list, the buttons and the
 * comment field to RatingViewModel. When the view model emits a destination, the fragment either
 * shows the Play review prompt and navigates once that stream emits, or navigates at once. The
 * prompt subscription is kept so that onDestroyView can dispose it.
 */
package com.dormeria.ui.screens.ride.rating

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dormeria.R
import com.dormeria.feature.user.referrals.prompt.ReferralsPromptFragment
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.utils.setAccessibilityHeadingCompat
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.FragmentArgumentDelegate
import com.dormeria.utils.extensions.enabled
import com.dormeria.utils.extensions.onTextChanged
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class RatingFragment : IokiFragment(), BackPressSupport {

    /**
     * The factory receives args, which newInstance stores through FragmentArgumentDelegate.
     */
    private val viewModel by viewModels<RatingViewModel> { RatingViewModelFactory(args) }

    /**
     * Null until onAttach; while it is null, bindViewModel skips the Play prompt and navigates
     * directly.
     */
    private var reviewManager: ReviewManager? = null

    /**
     * Built by this fragment's ViewModelProvider with a fixed factory, so it is scoped to this
     * fragment.
     */
    private val playStoreReviewViewModel: PlayStoreReviewViewModel by lazy {
        ViewModelProvider(this, PlayStoreReviewViewModelFactory).get(PlayStoreReviewViewModel::class.java)
    }
    /**
     * Holds the Play prompt subscription so that onDestroyView can dispose it.
     */
    private var playStoreReviewDisposable: Disposable? = null

    /**
     * Forwards every rating change from a list row straight to the view model.
     */
    private val ratingsAdapter: DynamicRatingsAdapter = DynamicRatingsAdapter { criteria, rating ->
        viewModel.updateRating(criteria, rating)
    }

    private var args: RatingArgs by FragmentArgumentDelegate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The review request is handed over at attach time, before the view or any destination
        // exists.
        val manager = ReviewManagerFactory.create(context)
        playStoreReviewViewModel.prepare(requestReviewFlowSingle(manager))
        reviewManager = manager
    }

    /**
     * Bridges the Play Core task to RxJava: success emits the ReviewInfo wrapped in an Optional,
     * and failure uses tryOnError so an error after disposal is dropped instead of going to the
     * global handler.
     */
    private fun requestReviewFlowSingle(manager: ReviewManager): Single<Optional<ReviewInfo>> = Single.create { emitter ->
        val reviewInfoTask = manager.requestReviewFlow()
        reviewInfoTask.addOnSuccessListener { reviewInfo: ReviewInfo ->
            emitter.onSuccess(reviewInfo.toOptional())
        }
        reviewInfoTask.addOnFailureListener {
            emitter.tryOnError(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets the root view against the top and bottom system bars of the activity window.
        val edgeToEdge = EdgeToEdge(requireActivity().window)
        edgeToEdge.fit(view) { Edge.Top + Edge.Bottom }
        edgeToEdge.build()

        // Views are set up before the bindings, so the list already has its adapter when ratings
        // arrive.
        setupUI()

        bindViewModel(viewModel)
        bindView()
    }

    override val layoutId = R.layout.fragment_rating

    override fun onDestroyView() {
        super.onDestroyView()
        playStoreReviewDisposable?.dispose()
    }

    override fun onSetupAccessibility() {
        // Marks the title as a heading and sends a focus event, so screen readers start on it.
        requireView().findViewById<View>(R.id.rideFinishedTextView).setAccessibilityHeadingCompat()
        requireView().findViewById<TextView>(R.id.rideFinishedTextView).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun setupUI() {
        // canScrollVertically(-1) is true whenever the content is scrolled away from its top, so
        // the title is selected exactly then.
        requireView().findViewById<NestedScrollView>(R.id.ratingScrollLayout)
            .setOnScrollChangeListener { _, _, _, _, _ ->
                requireView().findViewById<TextView>(R.id.rideFinishedTextView).run {
                    val canScrollUp = requireView().findViewById<NestedScrollView>(R.id.ratingScrollLayout).canScrollVertically(-1)
                    isSelected = canScrollUp
                }
            }
        requireView().findViewById<RecyclerView>(R.id.ratings).run {
            adapter = ratingsAdapter
        }
    }

    private fun bindView() {
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener { viewModel.close() }

        requireView().findViewById<Button>(R.id.rateNowButton).setOnClickListener { viewModel.sendRating() }

        requireView().findViewById<EditText>(R.id.commentTextInput).onTextChanged { viewModel.updateComment(it.toString()) }
    }

    private fun bindViewModel(viewModel: RatingViewModel) {
        // Destinations that ask for the Play prompt wait for the prompt stream to emit before
        // navigating; without a review manager the prompt is skipped.
        bind(viewModel.actionNavigate) { destination ->
            val reviewManager = this.reviewManager
            if (destination.showPlayStoreReviewPrompt && reviewManager != null) {
                playStoreReviewDisposable = playStoreReviewViewModel.show(reviewManager, requireActivity())
                    .subscribe { navigateTo(destination) }
            } else {
                navigateTo(destination)
            }
        }

        bind(viewModel.isInteractionEnabled) { enabled ->
            requireView().findViewById<Group>(R.id.ratingControlsGroup).enabled(enabled)
        }

        bind(viewModel.ratings, ratingsAdapter::setData)

        bind(viewModel.actionShowError, ::showSnackbar)
    }

    private fun navigateTo(destination: RatingViewModel.Destination) {
        // ReferralsPrompt replaces this screen at the top of the navigator, while Back ends the
        // whole workflow.
        when (destination) {
            is RatingViewModel.Destination.ReferralsPrompt -> navigator.replaceTopWith(ReferralsPromptFragment.newInstance())
            is RatingViewModel.Destination.Back -> navigator.finishWorkflow()
        }
    }

    /**
     * Returning true consumes the back press; leaving the screen is left to the view model's
     * close().
     */
    override fun onBackPressed(): Boolean {
        viewModel.close()
        return true
    }

    companion object {
        /**
         * The arguments are stored through the delegate right after construction.
         */
        fun newInstance(ratingArgs: RatingArgs): RatingFragment = RatingFragment().apply { args = ratingArgs }
    }
}
