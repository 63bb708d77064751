package remote

/** The in-painting service a `FenbeTixRepositoryImpl` is built on; no caller uses a member of it. */
interface InPaintingService
