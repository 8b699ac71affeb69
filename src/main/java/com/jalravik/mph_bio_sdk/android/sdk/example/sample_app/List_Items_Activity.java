/*
 * Shows a sorted list of catalog entries (reasons, regions, communes or offices), picked by the
 * "typeDB" extra, and passes the chosen entry on to AdditionalInformationActivity. onCreate reads
 * the extras, builds the views, clears the static SelectionHolder.selectedItem and calls
 * loadItems, which rebuilds both the items list and its adapter. The floating button's touch
 * handler reads and then clears that shared selection when the button is pressed. With no
 * selection it reloads the list; with one it starts the next screen with the entry's description,
 * title and type.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import catalog.CatalogRepository;

import entities.Commune;
import entities.Office;
import entities.Reason;
import entities.Region;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.ui2.ToastHelper;

import ui.Item;
import ui.ItemAdapter;
import ui.SelectionHolder;

public class List_Items_Activity extends androidx.appcompat.app.AppCompatActivity {

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private RecyclerView.LayoutManager layoutManager;
    private FloatingActionButton floatingButton;
    /**
     * Reused across reloads: loadItems clears it, refills it and hands it to a new ItemAdapter
     * each time.
     */
    private java.util.List items = new ArrayList();
    /**
     * type picks the catalog branch in loadItems; idSearch filters communes, and idSearch with
     * idSearchSecond filter offices. They keep these empty defaults when the intent has no extras.
     */
    private String type="", idSearch = "", idSearchSecond = "";

    /**
     * Compares by the rules of the default locale, so accented names sort next to their plain
     * letters instead of after "z", as String.compareTo would place them.
     */
    Collator collator = Collator.getInstance(Locale.getDefault());

    /**
     * Must run before loadItems, which writes to toolbar and recyclerView. The toolbar is never
     * installed with setSupportActionBar here, so the home-as-up flags apply only when the theme
     * supplies its own action bar.
     */
    private void setupViews() {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button_press);
        toolbar = findViewById(R.id.list_toolbar);
        toolbar.setTitle("Seleccione");
        toolbar.setTitleTextColor(Color.WHITE);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        floatingButton = findViewById(R.id.select_button);
        // The lambda returns handleItemTouch's false, so the touch is not consumed here.
        floatingButton.setOnTouchListener((v, event) -> handleItemTouch(myAnim, v, event));
        recyclerView = findViewById(R.id.items_recycler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * This and the next three comparators all order by getName through the shared collator;
     * loadItems uses them to sort each catalog list in place.
     */
    private int compareOffices(Office a, Office b) {
        return collator.compare(a.getName(), b.getName());
    }

    private int compareCommunes(Commune a, Commune b) {
        return collator.compare(a.getName(), b.getName());
    }

    private int compareRegions(Region a, Region b) {
        return collator.compare(a.getName(), b.getName());
    }

    private int compareReasons(Reason a, Reason b) {
        return collator.compare(a.getName(), b.getName());
    }
    /**
     * Fetches the list for the current type, sorts it by name and maps each entry to an Item whose
     * title is the name and whose description is the code. With an unknown or empty type no branch
     * matches, so an empty adapter is attached.
     */
    private void loadItems() {
        Item item;
        Reason reason;
        Region region;
        Commune commune;
        Office office;
        ArrayList offices;
        ArrayList opciones;
        ArrayList regiones;
        ArrayList communes;
        // Detaching first means no adapter is bound to items while it is cleared and refilled; a
        // fresh adapter is attached at the end.
        recyclerView.setAdapter(null);
        items.clear();
        switch (type) {
            case "reason":
                opciones = CatalogRepository.instance.getReasons();
                opciones.sort((a, b) -> compareReasons((Reason) a, (Reason) b));

                this.toolbar.setTitle("Seleccione el motivo");
                Iterator p2 = opciones.iterator();
                while (p2.hasNext()) {
                    reason = (Reason) p2.next();
                    item = new Item();
                    item.setTitle(reason.getName());
                    item.setEnabled(false);
                    // Pads the code to the left: 30 becomes "00030", 7 becomes "00007" and 12
                    // becomes "00012". This string is later sent as the "id" extra.
                    item.setDescription(String.format(Locale.ROOT, "%05d", reason.getCode()));
                    items.add(item);
                }
                break;
            case "region":
                regiones = CatalogRepository.instance.getRegions();
                regiones.sort((a, b) -> compareRegions((Region) a, (Region) b));

                this.toolbar.setTitle("Seleccione la región");
                Iterator p3 = regiones.iterator();
                while (p3.hasNext()) {
                    region = (Region) p3.next();
                    item = new Item();
                    item.setTitle(region.getName());
                    item.setEnabled(false);
                    // Region codes are not padded, unlike reason codes: 7 becomes "7".
                    item.setDescription(String.valueOf(region.getCode()));
                    items.add(item);
                }
                break;
            case "commune":
                communes = CatalogRepository.instance.getCommunes(idSearch);
                communes.sort((a, b) -> compareCommunes((Commune) a, (Commune) b));

                this.toolbar.setTitle("Seleccione la comuna");
                Iterator p4 = communes.iterator();
                while (p4.hasNext()) {
                    commune = (Commune) p4.next();
                    item = new Item();
                    item.setTitle(commune.getName());
                    item.setEnabled(false);
                    item.setDescription(commune.getCode());
                    items.add(item);
                }
                break;
            case "office":
                offices = CatalogRepository.instance.getOffices(idSearch, idSearchSecond);
                offices.sort((a, b) -> compareOffices((Office) a, (Office) b));

                this.toolbar.setTitle("Seleccione la oficina");
                Iterator p5 = offices.iterator();
                while (p5.hasNext()) {
                    office = (Office) p5.next();
                    item = new Item();
                    item.setTitle(office.getName());
                    item.setEnabled(false);
                    item.setDescription(office.getCode());
                    items.add(item);
                }
                break;
        }
        // A new adapter on every load, so a reload also drops whatever the old adapter held.
        ItemAdapter itemAdapter = new ItemAdapter(items, this);
        recyclerView.setAdapter(itemAdapter);
    }

    /**
     * Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. The selection is acted on at press
     * time, and the 1.2 scale is undone only when the matching up event arrives.
     */
    private boolean handleItemTouch(Animation animation, View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                v.startAnimation(animation);
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);
                // Nothing chosen: warn, then reload, which rebuilds the adapter from scratch.
                if (SelectionHolder.selectedItem == null) {
                    ToastHelper.showToast(List_Items_Activity.this, "Seleccione un item de la lista.", 1);
                    SelectionHolder.selectedItem = null;
                    loadItems();
                    break;
                } else {
                    // The description carries the code, so a reason with code 30 is sent as id
                    // "00030". The selection is cleared first, so coming back to this screen needs
                    // a fresh choice.
                    String optionSelected = SelectionHolder.selectedItem.getDescription();
                    String title = SelectionHolder.selectedItem.getTitle();
                    SelectionHolder.selectedItem = null;
                    Intent intent = new Intent(getApplicationContext(), AdditionalInformationActivity.class);
                    intent.putExtra("id", optionSelected);
                    intent.putExtra("name", title);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_transition, R.anim.exit_transition);
                    break;
                }
            case 1:
                v.clearAnimation();
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                break;
        }
        return false;
    }

    /**
     * super is not called, so Back never closes this screen. It only warns when nothing is
     * selected.
     */
    @Override
    public void onBackPressed() {
        if (SelectionHolder.selectedItem == null) {
            ToastHelper.showToast(this, "Seleccione un item de la lista.", 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_items);
        setupViews();
        // Clears any selection left over from an earlier list before this one is shown.
        SelectionHolder.selectedItem = null;
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays "" and loadItems is never called, so the list stays empty.
        if (bundle != null) {
            type = bundle.getString("typeDB");
            idSearch = bundle.getString("idSearch");
            idSearchSecond = bundle.getString("idSearchSecont");
            loadItems();
        }
    }
}
