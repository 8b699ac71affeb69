package com.dramevik.cl.araf.reprint.ui.view.reprint

import adapters.ItemAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.UiCallBack
import catalog.LocationCatalog
import checks.Checks
import com.araf.srcei.reimpresion.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import common.CommonFunctions
import databinding.LayoutBinding
import enums.DeliveryInformation
import item.SelectableItem
import selection.DeliverySelection
import util.Utils

/**
 * Fragment that lists the items for the requested delivery information so that one of them can be
 * selected. The fragment does not have a ViewModel and is inside the reprint flow
 */
class RecyclerViewFragment : Fragment(), UiCallBack {

    private lateinit var binding: LayoutBinding
    private lateinit var viewModel: NavController
    /**
     * Holds an index into itemList once an item is chosen; the accept button does nothing while it
     * is outside the range of itemList.
     */
    private var selectedPosition = -1 // -1 indica que no se ha elegido ningun objeto en el recyclerview,
    // para evitar que se pueda enviar el objeto de la casilla 0

    // Almacena el tipo de información que debe mostrarse en la vista
    private lateinit var deliveryInformation: DeliveryInformation
    private lateinit var adapter: ItemAdapter
    private lateinit var itemList: List<SelectableItem>

    /**
     * Arguments must carry a DeliveryInformation under KEY_SELECT_DELIVERY. If arguments is null,
     * deliveryInformation stays uninitialized and P throws on first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Se obtienen los argumentos del bundle
        arguments?.run {
            // Se almacena el tipo de información que debe mostrarse en la vista
            deliveryInformation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed overload is used from Android 13 onwards, and the !! throws if the key
                // is absent.
                getSerializable(
                    KEY_SELECT_DELIVERY,
                    DeliveryInformation::class.java
                )!!
            } else {
                // Older releases only offer the untyped call, and the cast fails on a missing or
                // differently typed value.
                @Suppress("DEPRECATION")
                getSerializable(KEY_SELECT_DELIVERY) as DeliveryInformation
            }
        }
        // Se reinicia la posición del objeto seleccionado dentro del recyclerview
        selectedPosition = -1
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent and its root is cast to ConstraintLayout, so the
        // layout's root must be one.
        val v = inflater.inflate(R.layout.fragment_recycler_view, null, false)
        val layout = v as ConstraintLayout
        // missingId always names the view being looked up, so the exception below reports
        // whichever lookup failed first.
        var missingId = R.id.fab_frv_accept
        val fab = Checks.findChildViewById(v, R.id.fab_frv_accept) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.rv_frv_contain
            val recyclerView = Checks.findChildViewById(v, R.id.rv_frv_contain) as RecyclerView?
            if (recyclerView != null) {
                // 26 indica el tipo de binding correspondiente a este layout
                binding = LayoutBinding(layout, layout, fab, recyclerView, 26)
                return binding.root
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = Navigation.findNavController(view)

        // Dependiendo del tipo de información que debe mostrarse en la vista, se obtienen los datos
        // correspondientes de los recursos o del catálogo de ubicaciones
        itemList = when (deliveryInformation) {
            DeliveryInformation.REASON -> {
                // Descriptions and ids are paired by index, so the id array must be at least as
                // long as the description array.
                val reasonValues = resources.getStringArray(R.array.reprint_reason_desc)
                val reasonArray = resources.getStringArray(R.array.reprint_reason_id)
                reasonValues.mapIndexed { i, title ->
                    SelectableItem(reasonArray[i], title)
                }
            }

            DeliveryInformation.REGION -> Utils.prepareList(
                LocationCatalog.getRegions().map { SelectableItem(it.id, it.name) }
            )

            DeliveryInformation.COMMUNE -> {
                val arrayList: ArrayList<SelectableItem> = arrayListOf()
                // Only communes whose region matches
                // DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE are listed.
                val size = LocationCatalog.getCommunes().size
                for (i in 0 until size) {
                    if (LocationCatalog.getCommunes()[i].regionId ==
                        DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE.toUInt()) {
                        arrayList.add(
                            SelectableItem(
                                LocationCatalog.getCommunes()[i].id,
                                LocationCatalog.getCommunes()[i].name
                            )
                        )
                    }
                }
                arrayList
            }

            DeliveryInformation.OFFICE -> {
                val arrayList: ArrayList<SelectableItem> = arrayListOf()
                val size = LocationCatalog.getOffices().size
                for (i in 0 until size) {
                    // An office is listed only when both its region and its commune match the
                    // defaults in DeliverySelection.
                    if (LocationCatalog.getOffices()[i].regionId ==
                        DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE.toUInt() &&
                        LocationCatalog.getOffices()[i].communeId ==
                        DeliverySelection.COMMUNE_DEFAULT_COMMUNE_OFFICE.toUInt()) {
                        arrayList.add(
                            SelectableItem(
                                LocationCatalog.getOffices()[i].id,
                                LocationCatalog.getOffices()[i].name
                            )
                        )
                    }
                }
                arrayList
            }
        }

        // This fragment is passed to the adapter as the UiCallBack for item events.
        adapter = ItemAdapter(requireContext(), itemList, this)

        with(binding.rvFrvContain as RecyclerView) {
            this.adapter = this@RecyclerViewFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Define la acción al hacer click en el botón flotante de la vista para solicitar
        // la información seleccionada por el usuario
        (binding.fabFrvAccept as FloatingActionButton).setOnClickListener {
            if (selectedPosition !in itemList.indices) return@setOnClickListener
            // Se entrega el valor del objeto seleccionado en el recyclerview a la actividad
            // contenedora para el atributo correspondiente
            when (deliveryInformation) {
                // The host activity must implement UiCallBack, or this cast throws
                // ClassCastException.
                DeliveryInformation.REASON -> (requireActivity() as UiCallBack).uiCallBackReason(
                    reprintReason = itemList[selectedPosition].id
                )

                // Region and commune ids must parse as Int and office ids as UInt, or the
                // conversion throws NumberFormatException. Reason ids are passed on as text.
                DeliveryInformation.REGION -> (requireActivity() as UiCallBack).uiCallBackRegion(
                    deliveryRegion = itemList[selectedPosition].id.toInt()
                )

                DeliveryInformation.COMMUNE -> (requireActivity() as UiCallBack).uiCallBackCommune(
                    deliveryCommune = itemList[selectedPosition].id.toInt()
                )

                DeliveryInformation.OFFICE -> (requireActivity() as UiCallBack).uiCallBackOffice(
                    deliveryOffice = itemList[selectedPosition].id.toUInt()
                )
            }
        }

        // Dependiendo del tipo de información que debe mostrarse en la vista, se establece el título de la vista
        val toolbarText = when (deliveryInformation) {
            DeliveryInformation.REASON -> getString(R.string.str_fragments_titles_select_reason)
            DeliveryInformation.REGION -> getString(R.string.str_fragments_titles_select_region)
            DeliveryInformation.COMMUNE -> getString(R.string.str_fragments_titles_select_commune)
            DeliveryInformation.OFFICE -> getString(R.string.str_fragments_titles_select_office)
        }
        CommonFunctions.setTitle(this, toolbarText, true)
    }

    override fun uiCallBackItem(position: Int) {
        selectedPosition = position
    }

    companion object {
        const val KEY_SELECT_DELIVERY = "KEY_SELECT_DELIVERY"

        const val DEFAULT_POSITION = 0
    }
}
