/*
 * Process-wide mutable base address, null until some code assigns it.
 */
package config;

/**
 * 运行时的环境配置，DebugEnvActivity写入baseUrl
 */
public class AppConfig {
    public static String baseUrl;
}
