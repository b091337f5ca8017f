package org.dalribex.mobileotp.account

import org.dalribex.mobileotp.network.response.SaveKeyResponse

/**
 * Save key consumer: the answer to the key exchange is plain JSON, like its request.
 */
internal class SaveKeyConsumer internal constructor(viewModel: RegistrationViewModel) :
        AnswerConsumer<SaveKeyResponse>(null, SaveKeyResponseType().type, viewModel.getSaveKeyResponse(), viewModel.getLoadingStatus())
