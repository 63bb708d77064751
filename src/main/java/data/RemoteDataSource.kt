package data

/** The AI art module's remote data, as its DI container keeps it. */
interface RemoteDataSource
