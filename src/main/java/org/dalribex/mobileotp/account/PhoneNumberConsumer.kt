package org.dalribex.mobileotp.account

import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse

/**
 * Phone number consumer of the registration screen: the answer arrives Cliper-encoded, as its
 * request was sent.
 */
internal class PhoneNumberConsumer internal constructor(viewModel: RegistrationViewModel) :
        AnswerConsumer<SendPhoneNumberResponse>(viewModel.cliper, SendPhoneNumberResponseType().type,
                viewModel.getPhoneNumberResponse(), viewModel.getLoadingStatus())
