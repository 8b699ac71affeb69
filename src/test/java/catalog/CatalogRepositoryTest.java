/*
 * Loads one JSON office list into CatalogRepository.repository as regions, communes and offices,
 * then queries CatalogRepository.instance by region code, and by region and commune code. Commune
 * code 1 appears in two regions, so offices must be looked up by both codes.
 */
package catalog;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import entities.Commune;
import entities.Office;

/** The office list read once, then asked by region, and by region and commune. */
@RunWith(RobolectricTestRunner.class)
public class CatalogRepositoryTest {
    @Test
    public void communesAndOfficesAreThoseOfTheChosenRegionAndCommune() throws Exception {
        JSONArray offices = new JSONArray("["
                + "{regionCod:'13',regionDesc:'RM',comunaCod:'1',comunaDesc:'Santiago',oficinaCod:'501',oficinaDesc:'Centro'},"
                + "{regionCod:'13',regionDesc:'RM',comunaCod:'1',comunaDesc:'Santiago',oficinaCod:'502',oficinaDesc:'Sur'},"
                + "{regionCod:'13',regionDesc:'RM',comunaCod:'2',comunaDesc:'Maipu',oficinaCod:'503',oficinaDesc:'Maipu'},"
                + "{regionCod:'5',regionDesc:'Valparaiso',comunaCod:'1',comunaDesc:'Vina',oficinaCod:'601',oficinaDesc:'Vina'}]");
        CatalogRepository.repository.setRegions(offices);
        CatalogRepository.repository.setCommunes(offices);
        CatalogRepository.repository.setOffices(offices);
        CatalogRepository catalog = CatalogRepository.instance;
        // Four rows give two regions; region 13 has communes 1 and 2, region 5 with commune 1 has
        // the single office 601, and region 5 with commune 2 has none.
        assertEquals(2, catalog.getRegions().size());
        assertEquals(2, catalog.getCommunes("13").size());
        Commune vina = catalog.getCommunes("5").get(0);
        assertEquals("Vina", vina.getName());
        assertEquals(2, catalog.getOffices("13", "1").size());
        Office office = catalog.getOffices("5", "1").get(0);
        assertEquals("601", office.getCode());
        assertEquals(0, catalog.getOffices("5", "2").size());

        // setComunas takes the comunaDesc values, and getComunas keeps the array's order, so index
        // 1 is NUNOA.
        catalog.setComunas(new JSONArray("[{comunaDesc:'PROVIDENCIA'},{comunaDesc:'NUNOA'}]"));
        assertEquals("NUNOA", catalog.getComunas().get(1));
    }
}
