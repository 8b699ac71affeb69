/*
 * Shows the requirements screen. onCreateView checks that every expected child view exists and
 * builds a binding from them. onViewCreated then stores the navigation controller, attaches the
 * continue button's click handler and sets the screen title. There is no view model and no
 * dependency injection, so the binding and navController are the only state shared between the two
 * callbacks.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import checks.Checks;

import com.araf.srcei.reimpresion.R;

import clicks.FragmentClickListener;

import layouts.RequirementsBinding;

import common.CommonFunctions;

public final class RequirementsFragment extends Fragment {

    public static final int DEFAULT_VALUE;

    /**
     * Null until onCreateView finds every required view; onViewCreated uses it without a check.
     */
    public RequirementsBinding binding;

    /**
     * Public, and assigned in onViewCreated before the click handler that receives this fragment
     * is attached.
     */
    public NavController navController;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned root to the
        // container afterwards.
        View view = inflater.inflate( R.layout.fragment_requirements, null, false );
        int id;
        // each required child view is looked up in turn; the first missing one is reported
        missingId: {
            id = R.id.btn_fr_continue;
            AppCompatButton btnFrContinue = (AppCompatButton) Checks.findChildViewById( view, id );
            if ( btnFrContinue == null ) {
                break missingId;
            }
            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException before the later lookups.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.iv_fr_calendar;
            ImageView ivFrCalendar = (ImageView) Checks.findChildViewById( view, id );
            if ( ivFrCalendar == null ) {
                break missingId;
            }
            id = R.id.iv_fr_calendar_check;
            ImageView ivFrCalendarCheck = (ImageView) Checks.findChildViewById( view, id );
            if ( ivFrCalendarCheck == null ) {
                break missingId;
            }
            id = R.id.iv_fr_card;
            ImageView ivFrCard = (ImageView) Checks.findChildViewById( view, id );
            if ( ivFrCard == null ) {
                break missingId;
            }
            id = R.id.iv_fr_hand_up;
            ImageView ivFrHandUp = (ImageView) Checks.findChildViewById( view, id );
            if ( ivFrHandUp == null ) {
                break missingId;
            }
            id = R.id.sv_fr_content;
            ScrollView svFrContent = (ScrollView) Checks.findChildViewById( view, id );
            if ( svFrContent == null ) {
                break missingId;
            }
            id = R.id.tv_fr_requirements_four;
            TextView tvFrRequirementsFour = (TextView) Checks.findChildViewById( view, id );
            if ( tvFrRequirementsFour == null ) {
                break missingId;
            }
            id = R.id.tv_fr_requirements_one;
            TextView tvFrRequirementsOne = (TextView) Checks.findChildViewById( view, id );
            if ( tvFrRequirementsOne == null ) {
                break missingId;
            }
            id = R.id.tv_fr_requirements_three;
            TextView tvFrRequirementsThree = (TextView) Checks.findChildViewById( view, id );
            if ( tvFrRequirementsThree == null ) {
                break missingId;
            }
            id = R.id.tv_fr_requirements_two;
            TextView tvFrRequirementsTwo = (TextView) Checks.findChildViewById( view, id );
            if ( tvFrRequirementsTwo == null ) {
                break missingId;
            }
            // The root layout fills two constructor slots; the first is the one binding.root
            // returns.
            binding = new RequirementsBinding( root, btnFrContinue, root, ivFrCalendar, ivFrCalendarCheck, ivFrCard,
                    ivFrHandUp, svFrContent, tvFrRequirementsFour, tvFrRequirementsOne, tvFrRequirementsThree,
                    tvFrRequirementsTwo );
            return (ConstraintLayout) binding.root;
        }
        // Reached only through a break, with id left at the lookup that failed; a missing scroll
        // view, for example, is reported as R.id.sv_fr_content in its package:id/entry form.
        String resourceName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first, so the controller exists before the continue button can receive a click.
        navController = Navigation.findNavController( view );

        ((AppCompatButton) binding.btnFrContinue).setOnClickListener( new FragmentClickListener( 8, this ) );

        // The title comes from a string resource and is applied through the shared helper,
        // together with this fragment.
        String str = getString( R.string.str_fragments_titles_requirements );

        CommonFunctions.setTitle( this, str, true );
    }
}
