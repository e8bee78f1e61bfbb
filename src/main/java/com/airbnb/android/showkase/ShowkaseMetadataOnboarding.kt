/*
 * Supplies one catalogue entry through annotation arguments on an empty member function, so those
 * strings are the entry's data.
 */
package com.airbnb.android.showkase

import com.airbnb.android.showkase.annotation.ShowkaseCodegenMetadata

/**
 * Holds the single onboarding entry, from package com.dormeria.ui.screens.onboarding, under the group
 * "Onboarding".
 */
class ShowkaseMetadataOnboarding {
  /**
   * showkaseName adds the group word: PreviewStep becomes "Onboarding Step", not "Step".
   */
  @ShowkaseCodegenMetadata(
    showkaseMetadataType = "COMPONENT",
    showkaseElementName = "PreviewStep",
    showkaseGroup = "Onboarding",
    showkaseName = "Onboarding Step",
    showkaseKDoc = "",
    packageName = "com.dormeria.ui.screens.onboarding",
    packageSimpleName = "onboarding",
    insideWrapperClass = false,
    insideObject = false,
    isDefaultStyle = false,
  ) fun PreviewStep() {
  }
}
