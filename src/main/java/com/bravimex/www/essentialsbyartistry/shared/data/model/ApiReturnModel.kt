package com.bravimex.www.essentialsbyartistry.shared.data.model

/** The parts every section's content shares. */
interface ApiReturnModel {
    var aboutModel: AboutModel?
    var privacyPolicyModel: PrivacyPolicyModel?
    var termUseModel: TermUseModel?
    var stores: List<StoresModel>?
}
