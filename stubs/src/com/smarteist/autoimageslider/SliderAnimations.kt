// Stand-in for com.smarteist.autoimageslider.SliderAnimations of the AutoImageSlider library (served by
// no registry here): the page-change animations a SliderView can use; only the one the app sets.
package com.smarteist.autoimageslider

enum class SliderAnimations {
    /** The next page fades in over the current one. */
    FADETRANSFORMATION
}
