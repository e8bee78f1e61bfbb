/*
 * Renders each emitted bottom sheet content into the fragment's dynamic bottom sheet. For each
 * content, switchMapCompletable first inflates the layout and announces the header on the main
 * thread. It then binds data into a fresh CompositeDisposable and waits on a never-ending
 * Completable. When a new content arrives, switchMap disposes the previous inner Completable
 * before subscribing the next one, which releases the old content's bindings.
 */
@file:JvmName("BottomSheetFragmentHelperKt")

package com.dormeria.feature.ride.creation.fragment

import com.dormeria.feature.ride.creation.R
import com.dormeria.lib.dynamic.bottom.sheet.BottomSheetContent
import com.dormeria.lib.dynamic.bottom.sheet.DynamicBottomSheet
import com.dormeria.utils.binding.bind
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal fun RideCreationFragment.bind(bottomSheetContent: Observable<BottomSheetContent<RideCreationFragment>>) {
    bind(
        bottomSheetContent
            .switchMapCompletable { content ->
                val dynamicBottomSheet: DynamicBottomSheet =
                    view?.findViewById<DynamicBottomSheet>(R.id.dynamicBottomSheet)!!

                setView(
                    dynamicBottomSheet = dynamicBottomSheet,
                    content = content,
                ).andThen(
                    bindData(
                        content = content,
                    )
                ).flatMapCompletable {
                    // Keeps this content's bindings alive until the inner Completable is disposed,
                    // either by the next content or by unsubscribing.
                    disposeOnDispose(it)
                }
            },
    ) {}
}

private fun RideCreationFragment.setView(
    dynamicBottomSheet: DynamicBottomSheet,
    content: BottomSheetContent<RideCreationFragment>,
): Completable {
    // `fromAction` defers the view work until subscription, and `subscribeOn` runs it on the main
    // thread.
    return Completable.fromAction {
        val bottomSheetContentId: Int = content.layoutResource
        dynamicBottomSheet.setView(
            layoutResource = bottomSheetContentId,
        ) { view ->
            content.initView(
                fragment = this,
                view = view,
            )
        }

        // A null header, or one that resolves to null, skips the announcement.
        content.accessibilityHeader?.resolve(context = dynamicBottomSheet.context)?.let { header ->
            dynamicBottomSheet.announceForAccessibility(header)
        }
    }.subscribeOn(
        AndroidSchedulers.mainThread()
    )
}

private fun RideCreationFragment.bindData(
    content: BottomSheetContent<RideCreationFragment>,
): Single<CompositeDisposable> = Single.fromCallable {
    // Each content gets its own container, so disposing it clears only that content's bindings.
    val disposables = CompositeDisposable()

    val dynamicBottomSheet: DynamicBottomSheet =
        view?.findViewById<DynamicBottomSheet>(R.id.dynamicBottomSheet)!!

    content.bind(
        fragment = this,
        view = dynamicBottomSheet,
        disposables = disposables,
    )

    disposables
}.subscribeOn(
    AndroidSchedulers.mainThread()
)

private fun disposeOnDispose(disposable: Disposable): Completable {
    // `never()` neither completes nor errors, so disposing downstream is the only way
    // `doOnDispose` fires.
    return Completable.never().doOnDispose {
        disposable.dispose()
    }
}
