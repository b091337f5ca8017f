package org.dalribex.mobileotp.account

import org.dalribex.mobileotp.network.response.PublicKeyResponse

/**
 * Public key consumer: the server's key arrives as plain JSON, since no key is shared yet to
 * decode it with.
 */
internal class PublicKeyConsumer internal constructor(viewModel: RegistrationViewModel) :
        AnswerConsumer<PublicKeyResponse>(null, PublicKeyType().type, viewModel.getPublicKeyResponse(), viewModel.getLoadingStatus())
