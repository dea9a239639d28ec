package com.cytevel.delivery.rider.data.repository

internal class CurrentUserCollector(
    private val owner: AuthRepositoryImpl,
) : kotlinx.coroutines.flow.FlowCollector<String?> {
    override suspend fun emit(userId: String?) {
        if (userId == null) {
            // No session left — drop identity + every user-scoped cache.
            owner._currentUser.value = null
            owner.riderRepository.clear()
            owner.jobRepository.clear()
            owner.cache.clear()
            return
        }
        // Re-hydrate from cache when the session user changed.
        if (owner._currentUser.value?.id == userId) {
            // This user is already set, so the cache is not read again.
            return
        }
        // A cached user with a different id is dropped, leaving null rather than a stale identity.
        owner._currentUser.value = owner.cachedUser()?.takeIf { it.id == userId }
        // Eagerly pull the cached rider profile.
        owner.riderRepository.cachedProfile()
    }
}
