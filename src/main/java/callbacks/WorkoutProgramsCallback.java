package callbacks;

import retrofit2.Response;

/** Receives a server response, or the request's failure. */
public interface WorkoutProgramsCallback {
    void onResponse(Response response);

    void onFailure(Throwable throwable);
}
