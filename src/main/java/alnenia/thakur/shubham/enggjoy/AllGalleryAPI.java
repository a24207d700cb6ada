/*
 * Retrofit service fetching gallery entries; Gallery turns each one into an image and a caption.
 */
package alnenia.thakur.shubham.enggjoy;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;

public interface AllGalleryAPI {
    @GET("ej/gallery/getGallery.php")
    Call<List<AllGalleryClass>> getGallery ();
}
