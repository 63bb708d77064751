// Stand-in: the in-painting repository interface of the maker's AI generate SDK (not served);
// no caller uses a member of it.
package com.elrino.aigenerate.network.repository.fenbetix

interface FenbeTixRepository
