/*
 * Combines CountProvider and AdStateStore into one type that adds no members.
 */
package sdk

import adstate.AdStateStore
import module.api.CountProvider

interface ExtendedSdkInfo : CountProvider, AdStateStore
