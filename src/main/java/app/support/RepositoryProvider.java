package app.support;

import app.friends.FriendRepository;
import app.api.ApiClient;

public abstract class RepositoryProvider implements y7.d_2 {

    public static FriendRepository getRepository(ApiClient apiClient) {
        // Asks AppModule.INSTANCE on every call and casts the y7.c_2.d result to FriendRepository.
        return (FriendRepository) y7.c_2.d(AppModule.INSTANCE.provideFriendRepository(apiClient));
    }
}
