/*
 * Holds the views of the requirements layout as final fields, one per constructor argument.
 * Screens reach the continue button, the four requirement texts, the images and the scroll content
 * through them without looking views up.
 */
package layouts;

import android.view.View;

/** The view binding of fragment_requirements. */
public final class RequirementsBinding {
    /**
     * root and rootView are separate arguments; nothing here makes them the same view.
     */
    public final View root;
    public final View btnFrContinue;
    public final View rootView;
    public final View ivFrCalendar;
    public final View ivFrCalendarCheck;
    public final View ivFrCard;
    public final View ivFrHandUp;
    public final View svFrContent;
    public final View tvFrRequirementsFour;
    public final View tvFrRequirementsOne;
    public final View tvFrRequirementsThree;
    public final View tvFrRequirementsTwo;

    /**
     * Arguments are assigned in the order they are declared. All of them share the View type, so
     * two swapped arguments still compile and bind the wrong views.
     */
    public RequirementsBinding(View root, View btnFrContinue, View rootView, View ivFrCalendar, View ivFrCalendarCheck,
                               View ivFrCard, View ivFrHandUp, View svFrContent, View tvFrRequirementsFour,
                               View tvFrRequirementsOne, View tvFrRequirementsThree, View tvFrRequirementsTwo) {
        this.root = root;
        this.btnFrContinue = btnFrContinue;
        this.rootView = rootView;
        this.ivFrCalendar = ivFrCalendar;
        this.ivFrCalendarCheck = ivFrCalendarCheck;
        this.ivFrCard = ivFrCard;
        this.ivFrHandUp = ivFrHandUp;
        this.svFrContent = svFrContent;
        this.tvFrRequirementsFour = tvFrRequirementsFour;
        this.tvFrRequirementsOne = tvFrRequirementsOne;
        this.tvFrRequirementsThree = tvFrRequirementsThree;
        this.tvFrRequirementsTwo = tvFrRequirementsTwo;
    }
}
