/*
 * Holds the delivery catalogue in memory for the running app. One shared CatalogRepository stores
 * the commune names and the reprint reasons. A shared OfficeRepositoryImpl parses the office list
 * into three maps: regions by code, communes by region code, and offices by a "region/commune"
 * key. The getters return fresh lists. An unknown region or commune gives an empty list, not null.
 */
package catalog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import entities.Commune;
import entities.Office;
import entities.Reason;
import entities.Region;

/**
 * The delivery catalogue of the running app: the communes of the service's commune list, the
 * regions, communes and offices of its office list, and the reasons for a reprint.
 */
public class CatalogRepository {
    public static final CatalogRepository instance = new CatalogRepository();
    /**
     * INSTANCE and instance refer to the same object, so both names share one state.
     */
    public static final CatalogRepository INSTANCE = instance;
    /**
     * This repository is static, so every CatalogRepository reads the same office data.
     */
    public static final OfficeRepositoryImpl repository = new OfficeRepositoryImpl();

    private final ArrayList<String> comunas = new ArrayList<>();
    private final ArrayList<Reason> reasons = new ArrayList<>();

    /** Keeps the "comunaDesc" of each entry. */
    public void setComunas(JSONArray array) {
        comunas.clear();
        for (int i = 0; i < array.length(); i++) {
            // optString gives "" for a missing key. A non-object entry makes optJSONObject return
            // null, and the call then throws NullPointerException.
            comunas.add(array.optJSONObject(i).optString("comunaDesc"));
        }
    }

    public ArrayList<String> getComunas() {
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(comunas);
    }

    public void setReasons(int[] codes, String[] names) {
        reasons.clear();
        // Codes and names are paired by index. A names array shorter than codes throws
        // ArrayIndexOutOfBoundsException, and extra names are ignored.
        for (int i = 0; i < codes.length; i++) {
            reasons.add(new Reason(codes[i], names[i]));
        }
    }

    public ArrayList<Reason> getReasons() {
        return new ArrayList<>(reasons);
    }

    public ArrayList<Region> getRegions() {
        // Regions keep the order of their first appearance. A repeated regionCod keeps its first
        // position but takes the later description.
        return new ArrayList<>(repository.regions.values());
    }

    public ArrayList<Commune> getCommunes(String regionCode) {
        ArrayList<Commune> list = new ArrayList<>();
        Map<String, Commune> communes = repository.communes.get(regionCode);
        if (communes != null) list.addAll(communes.values());
        return list;
    }

    public ArrayList<Office> getOffices(String regionCode, String communeCode) {
        ArrayList<Office> list = new ArrayList<>();
        // The key must match the one setOffices builds: region "13" and commune "101" look up
        // "13/101".
        Map<String, Office> offices = repository.offices.get(regionCode + "/" + communeCode);
        if (offices != null) list.addAll(offices.values());
        return list;
    }

    /** Reads the office list: one entry per office, with its region and commune. */
    public static class OfficeRepositoryImpl {
        final Map<String, Region> regions = new LinkedHashMap<>();
        final Map<String, Map<String, Commune>> communes = new LinkedHashMap<>();
        final Map<String, Map<String, Office>> offices = new LinkedHashMap<>();

        public void setRegions(JSONArray array) {
            regions.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                regions.put(o.optString("regionCod"), new Region(o.optString("regionCod"), o.optString("regionDesc")));
            }
        }

        public void setCommunes(JSONArray array) {
            communes.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // computeIfAbsent creates a region's inner map the first time that region code
                // appears. A repeated commune code in the same region replaces the earlier
                // commune.
                communes.computeIfAbsent(o.optString("regionCod"), k -> new LinkedHashMap<>())
                        .put(o.optString("comunaCod"), new Commune(o.optString("comunaCod"), o.optString("comunaDesc")));
            }
        }

        public void setOffices(JSONArray array) {
            offices.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // A repeated oficinaCod under the same region and commune replaces the earlier
                // office.
                offices.computeIfAbsent(o.optString("regionCod") + "/" + o.optString("comunaCod"), k -> new LinkedHashMap<>())
                        .put(o.optString("oficinaCod"), new Office(o.optString("oficinaCod"), o.optString("oficinaDesc")));
            }
        }
    }
}
