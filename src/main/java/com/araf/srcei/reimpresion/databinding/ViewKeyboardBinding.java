/*
 * Holds the fourteen keypad buttons of an included view_keyboard layout: ten digits, K, backspace,
 * clear and accept, each looked up by id under the given root. It inflates nothing itself. The
 * constructor is package-private, and FragmentIdentificationBinding builds it over the view it
 * includes.
 */
package com.araf.srcei.reimpresion.databinding;

import android.view.View;
import android.widget.Button;

import com.araf.srcei.reimpresion.R;

/** The keypad of view_keyboard: digits, K, backspace, clear and accept. */
public final class ViewKeyboardBinding {
    public final View root;
    public final Button btnVkZero, btnVkOne, btnVkTwo, btnVkThree, btnVkFour, btnVkFive, btnVkSix, btnVkSeven,
            btnVkEight, btnVkNine, btnVkK, btnVkBackspace, btnVkClear, btnVkAccept;

    /**
     * root must be the included keypad view. A button whose id is not under it is left null.
     */
    ViewKeyboardBinding(View root) {
        this.root = root;
        btnVkZero = root.findViewById(R.id.btn_vk_zero);
        btnVkOne = root.findViewById(R.id.btn_vk_one);
        btnVkTwo = root.findViewById(R.id.btn_vk_two);
        btnVkThree = root.findViewById(R.id.btn_vk_three);
        btnVkFour = root.findViewById(R.id.btn_vk_four);
        btnVkFive = root.findViewById(R.id.btn_vk_five);
        btnVkSix = root.findViewById(R.id.btn_vk_six);
        btnVkSeven = root.findViewById(R.id.btn_vk_seven);
        btnVkEight = root.findViewById(R.id.btn_vk_eight);
        btnVkNine = root.findViewById(R.id.btn_vk_nine);
        btnVkK = root.findViewById(R.id.btn_vk_k);
        btnVkBackspace = root.findViewById(R.id.btn_vk_backspace);
        btnVkClear = root.findViewById(R.id.btn_vk_clear);
        btnVkAccept = root.findViewById(R.id.btn_vk_accept);
    }
}
