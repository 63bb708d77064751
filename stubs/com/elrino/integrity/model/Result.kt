// Stand-in: the maker's integrity SDK's answer from api/integrity-token (com.elrino.integrity, not served);
// IntegrityApi only names the type, so it carries no fields.
package com.elrino.integrity.model

class Result
