/*
 * Calls the medical endpoint directly through Retrofit, with the proxy routing it to the test
 * server, and checks that each of the three served rows decodes to an AllMedicalClass.
 */
package alnenia.thakur.shubham.enggjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class MedicalTest extends PortalTest {

    @Test
    public void getMedicalReturnsTheServersRows() throws Exception {
        serve("getMedical.json", "[{\"medicalID\":1},{\"medicalID\":2},{\"medicalID\":3}]");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://college-portal.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Response<List<AllMedicalClass>> response = retrofit.create(AllMedicalAPI.class).getMedical().execute();
        assertTrue(response.isSuccess());
        // The class has no fields, so only the row count and element type can be checked.
        assertEquals(3, response.body().size());
        assertTrue(response.body().get(2) instanceof AllMedicalClass);
    }
}
