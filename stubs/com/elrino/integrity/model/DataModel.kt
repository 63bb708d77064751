// Stand-in: the maker's integrity SDK's request body for api/integrity-token (com.elrino.integrity, not served);
// IntegrityApi only names the type, so it carries no fields.
package com.elrino.integrity.model

class DataModel
