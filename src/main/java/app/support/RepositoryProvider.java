package app.support;

import app.friends.FriendRepository;
import app.api.ApiClient;

public abstract class RepositoryProvider implements y7.d_2 {

    public static FriendRepository getRepository(ApiClient apiClient) {
        // Asks AppModule.INSTANCE on every call and casts the checked result to FriendRepository.
        return (FriendRepository) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFriendRepository(apiClient));
    }
}
