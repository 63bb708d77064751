package network

/**
 * The network settings a feature module is started with (the art module's container keeps it;
 * the beauty module's service config is handed in as one).
 */
interface NetworkConfig
